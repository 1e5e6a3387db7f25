package com.evtavel.idn;

import static com.evtavel.idn.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.StandInServer.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.evtavel.idn.activity.*;
import com.evtavel.idn.model.NewPositionBean;
import com.evtavel.idn.util.UserParams;
import com.evtavel.idn.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;

/** The car map places the stations, lists a station's cars and rents from the list. */
@RunWith(RobolectricTestRunner.class)
public class CarMapTest {

    static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.map_view)).getMap();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static CarShareMapActivity startMap(Intent intent) {
        CarShareMapActivity a = start(CarShareMapActivity.class, intent);
        waitUntil(() -> map(a).getMarkers().size() == 1); // within 0.9 km of the fix: 武林广场站
        return a;
    }

    /** Taps the first station and returns the car list that it shows. */
    static ListView tapStation(Activity a) {
        PopupWindow before = popup();
        map(a).performMarkerClick(map(a).getMarkers().get(0));
        waitUntil(() -> popup() != before && popup() instanceof RequestCarPopwindow && popup().isShowing());
        return popup().getContentView().findViewById(R.id.lv_test);
    }

    private static void tapRow(Activity a, int id) {
        tapStation(a).getChildAt(0).findViewById(id).performClick();
    }

    /** The next screen that the activity starts, of that type. */
    static Intent starts(Activity a, Class<?> type) {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends Dialog> T dialog(Class<T> type) {
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    static void tap(PopupWindow p, int id) {
        p.getContentView().findViewById(id).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String alertText() {
        return text(dialog(AlertDialog.class).getWindow().getDecorView(), R.id.tv_alert_msg);
    }

    @Test
    public void placesTheStations() {
        freshServer();
        CarShareMapActivity a = startMap(new Intent());
        NewPositionBean s = (NewPositionBean) map(a).getMarkers().get(0).getObject();
        assertEquals("武林广场站", s.stationName);
        assertEquals(String.valueOf(store().freeCars(s.stationId)), s.rentalAmount);
    }

    @Test
    public void markerTapListsItsCars() {
        freshServer();
        // the cars within 1 km of the fix, one returned onto the station's own point
        Store.Car returned = store().car(1002);
        returned.latitude = store().station(1).latitude;
        returned.longitude = store().station(1).longitude;
        ListView list = tapStation(startMap(new Intent()));
        PopupWindow shown = popup();
        idleFor(1000); // the listed car's station asks for no more
        assertEquals(shown, popup());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("浙A·D1002", text(list.getChildAt(0), R.id.tv_item_car_num));
        assertEquals("武林广场站", text(list.getChildAt(0), R.id.tv_map_address));
    }

    @Test
    public void rentIconReachesTheConfirmScreen() {
        freshServer();
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.btn_car_share).performClick();
        CarShareMapActivity a = startMap(shadowOf(main).getNextStartedActivity());
        // nobody logged in: a verified user logs in from the rent icon and comes straight back
        tapRow(a, R.id.tv_map_charging);
        Activity login = start(LoginActivity.class, starts(a, LoginActivity.class));
        LoginTest.type(login, R.id.et_login_phone, "13800000001", R.id.et_login_pwd, "abc123", R.id.btn_login);
        waitUntil(UserParams.INSTANCE::isVerify); // the user page's auth query, run on the log-in
        tapRow(a, R.id.tv_map_charging); // B125: the deposit is paid
        Intent confirm = starts(a, CarShareConfirmActivity.class);
        assertTrue(confirm.getStringExtra("ONE_VALUE").contains("\"carCode\":\"1001\""));
    }

    @Test
    public void navigationChoiceOpensNavi() {
        freshServer();
        CarShareMapActivity a = startMap(new Intent());
        tapRow(a, R.id.tv_navi);
        tap(popup(), R.id.tv_start_navi);
        Activity navi = start(NaviActivity.class, starts(a, NaviActivity.class));
        Store.Car car = store().car(1001);
        waitForText(navi, "起点: 30.2741, 120.1551\n终点: " + car.latitude + ", " + car.longitude);
    }

    @Test
    public void rentGates() {
        freshServer();
        CarShareMapActivity a = startMap(new Intent());
        // not logged in: the log-in screen
        tapRow(a, R.id.tv_map_charging);
        starts(a, LoginActivity.class);
        // not verified: the identity screen
        loginAs("13800000003");
        tapRow(a, R.id.tv_map_charging);
        starts(a, CarShareConfirmIdentityActivity.class);
        // no deposit: asks to pay it, then the deposit screen
        loginAs("13800000002");
        UserParams.INSTANCE.setVerify(true);
        tapRow(a, R.id.tv_map_charging);
        assertEquals("您尚未缴纳押金，是否前往缴纳押金？", alertText());
        dialog(AlertDialog.class).findViewById(R.id.btn_alert_confirm).performClick();
        starts(a, DepositActivity.class);
        // no station near: the alert
        store().stations.clear();
        start(CarShareMapActivity.class, new Intent());
        assertEquals(a.getString(R.string.dialog_D101_no_data), alertText());
    }
}
