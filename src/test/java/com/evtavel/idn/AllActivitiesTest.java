/*
 * Robolectric test that reads every activity declared in the app's manifest and drives each to the
 * resumed stage as a logged-in user. callersExtras supplies, by simple class name, the intent
 * extras each activity's callers pass; an activity missing from the map gets an empty intent. Test
 * support resets the server and logs in before any activity starts.
 */
package com.evtavel.idn;

import static com.evtavel.idn.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.amap.api.navi.model.NaviLatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.HashMap;
import java.util.Map;

import standin.server.StandInServer;

/** Each activity of the manifest opens, with the extras that its callers pass, under a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class AllActivitiesTest {

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static Intent with(String... keysAndValues) {
        Intent i = new Intent();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            i.putExtra(keysAndValues[k], keysAndValues[k + 1]);
        }
        return i;
    }

    /**
     * Keys must match an activity's simple class name, or its entry is never used.
     */
    private static Map<String, Intent> callersExtras() {
        String charge = "CH201805281830000001";
        Map<String, Intent> m = new HashMap<>();
        m.put("CarShareConfirmActivity", with("ONE_VALUE", // a car as RequestCarPopwindow passes it
                "{\"carCode\":\"1001\",\"brandName\":\"北汽新能源\",\"plateNumber\":\"浙A·D1001\",\"oddPower\":\"92\"}"));
        m.put("CarShareTravelDetailsActivity", with("ONE_VALUE", "201805201030150001"));
        // Latitude and longitude passed as strings under the two ActivityUtil keys.
        m.put("CarShareRecommendPointActivity", with("ONE_VALUE", "30.2768", "TWO_VALUE", "120.1635"));
        m.put("NaviActivity", new Intent().putExtra("current", new NaviLatLng(30.2741, 120.1551))
                .putExtra("target", new NaviLatLng(30.2768, 120.1635)));
        m.put("CarShareCompleteActivity", with("bundle", "{\"carOrderId\":\"201805201030150001\",\"totalMoney\":36.6}"));
        m.put("CarShareFindCarActivity", with("station_id", "1", "station_name", "武林广场站"));
        // The first pile of the server's store, as JSON, so the detail page has real data to show.
        m.put("DeviceDetailActivity", with("map", StandInServer.store().piles.get(0).toJson().toString(),
                "charge_pile_num", "3301010001"));
        m.put("FinishChargingActivity", with("charge_order_id", charge, "station_id", "CS001"));
        m.put("CommentActivity", with("charge_order_id", charge, "station_id", "CS001"));
        m.put("PayActivity", with("charge_pile_seri", "SERI3301010001", "charge_pile_num", "3301010001"));
        m.put("LoginActivity", with("login_phone", "13800000001"));
        return m;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyDeclaredActivityOpens() throws Exception {
        // The server is reset before login, so the user and its data exist when each activity
        // first loads.
        freshServer();
        loginAs("13800000001");
        Map<String, Intent> extras = callersExtras();
        ActivityInfo[] declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.evtavel.idn", PackageManager.GET_ACTIVITIES).activities;
        // Guards against a manifest read that returns too few activities, which would make the
        // loop pass trivially.
        assertTrue(declared.length >= 43);
        for (ActivityInfo info : declared) {
            // setup() runs create, start and resume in order.
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name),
                    extras.getOrDefault(info.name.substring(info.name.lastIndexOf('.') + 1), new Intent())).setup().get();
            Thread.sleep(200); // answers of the stand-in server, handled on the main looper
            waitUntil(() -> true);
            // Fails, with the activity's name as the message, when an activity finished itself or
            // stopped short of resumed.
            assertEquals(info.name, Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(a));
        }
    }
}
