/*
 * Runs the car-return flow end to end against StandInServer under Robolectric. Before each test,
 * carInUse resets the server, logs in user 13800000001 and posts A201 and FC straight to the
 * server's /mobi endpoint, leaving car 1001 with an order in use. clickInUsePopup builds
 * CarShareMapActivity, waits for its in-use popup and clicks one of its views. Tests then follow
 * each started intent with startNext, which checks the target class before starting it. The
 * Store's order and car objects are kept so that assertions see what the app's requests changed,
 * and so that a test can change server state directly.
 */
package com.evtavel.idn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.navi.model.NaviLatLng;
import com.evtavel.idn.activity.*;
import com.evtavel.idn.util.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import standin.server.StandInServer;
import standin.server.Store;

/** Returning a car, from the in-use popup of the map to the complete screen; recommended points. */
@RunWith(RobolectricTestRunner.class)
public class ReturnCarTest {
    /**
     * The Store's own objects rather than copies of an answer, so a field such as returnStationId
     * read after the app's requests shows the server's current value.
     */
    private Store.Order order;
    private Store.Car car;

    /** User 10001 books car 1001 (A201) and takes it (FC), as the app does. */
    @Before
    public void carInUse() throws Exception {
        TestSupport.freshServer();
        TestSupport.loginAs("13800000001");
        car = StandInServer.store().car(1001);
        // The A201 answer's data.orderId names the new order; FC then receives it as carOrderId,
        // together with the car's boxSn.
        String id = mobi("{reqCode:'A201',userId:'10001',carCode:1001}")
                .getJSONObject("data").getString("orderId");
        mobi("{reqCode:'FC',boxSN:'" + car.boxSn + "',carCode:1001,carOrderId:'" + id + "'}");
        order = StandInServer.store().order(id);
    }

    /**
     * Posts the JSON as fastjson re-serializes it, which turns the lenient single-quoted input
     * into strict JSON, Base64-encoded as the body. It decodes the reply with the MIME decoder,
     * which skips line breaks, and parses it. Connection or HTTP failures surface as exceptions
     * from the stream calls.
     */
    private static JSONObject mobi(String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:10011/mobi").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(Base64.getEncoder().encode(
                JSON.parseObject(json).toJSONString().getBytes(StandardCharsets.UTF_8)));
        return JSON.parseObject(new String(Base64.getMimeDecoder().decode(
                c.getInputStream().readAllBytes()), StandardCharsets.UTF_8));
    }

    /**
     * Kept in a field so the first test can drive the same map activity through a later
     * pause-stop-restart-resume cycle.
     */
    private ActivityController<CarShareMapActivity> mapScreen;

    /** The map's A212 finds the order in use (saving its boxSn, orderId) and shows the popup; clicks id there. */
    private Intent clickInUsePopup(int id) {
        mapScreen = Robolectric.buildActivity(CarShareMapActivity.class).setup();
        CarShareMapActivity map = mapScreen.get();
        // The popup field is read by reflection and is polled until it both exists and is showing,
        // because the order query's answer arrives asynchronously.
        TestSupport.waitUntil(() -> ReflectionHelpers.getField(map, "orderDoingPopWindow") != null
                && ((PopupWindow) ReflectionHelpers.getField(map, "orderDoingPopWindow")).isShowing());
        ((PopupWindow) ReflectionHelpers.getField(map, "orderDoingPopWindow")).getContentView().findViewById(id).performClick();
        // Consumes the started intent, so a later getNextStartedActivity on the map sees only
        // activities started after this one.
        return shadowOf(map).getNextStartedActivity();
    }

    /**
     * Fails with the expected and actual class names before starting, so a wrong screen is
     * reported as such rather than as a later missing view.
     */
    private static <T extends Activity> T startNext(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return TestSupport.start(type, intent);
    }

    private static ListView stations(CarShareReturnLockActivity lock) {
        ListView list = (ListView) lock.findViewById(R.id.lv_returncar_netpoint);
        // Waits for the three seed stations near the position to be drawn as rows.
        TestSupport.waitUntil(() -> list.getChildCount() == 3);
        return list;
    }

    @Test
    public void returnsTheCarFromTheInUsePopup() throws Exception {
        CarShareReturnCarActivity returnCar = startNext(CarShareReturnCarActivity.class,
                clickInUsePopup(R.id.btn_map_charging));
        assertEquals(car.boxSn, PrefUtil.getString(returnCar, "boxSn"));
        assertEquals(order.carOrderId, PrefUtil.getString(returnCar, "orderId"));
        // The return screen's frame animation must already be running once setup has finished.
        assertTrue(((AnimationDrawable) returnCar.findViewById(R.id.iv_anim).getBackground()).isRunning());
        returnCar.findViewById(R.id.btn_submit).performClick();

        CarShareReturnLockActivity lock = startNext(CarShareReturnLockActivity.class,
                shadowOf(returnCar).getNextStartedActivity());
        ListView list = stations(lock);   // B206 near the fix: stations 1, 2, 3
        TestSupport.waitForText(lock, "下城区中山北路西湖文化广场西湖文化广场站");
        // Row 1 is the second station, which is why returnStationId is later expected to be 2.
        list.performItemClick(list.getChildAt(1), 1, 1);
        lock.findViewById(R.id.btn_submit).performClick();

        // Peeks without consuming so the next line can still take the intent; polling is needed
        // because the complete screen starts only after the answer to the return request.
        TestSupport.waitUntil(() -> shadowOf(lock).peekNextStartedActivity() != null);   // RC
        CarShareCompleteActivity complete = startNext(CarShareCompleteActivity.class,
                shadowOf(lock).getNextStartedActivity());
        TestSupport.waitForText(complete, "returnStationName: 西湖文化广场站");
        assertEquals(2, order.returnStationId);
        // A212 for statuses 0 and 1 must no longer answer with code 200, because the order has
        // left the in-use state.
        assertNotEquals(200, (int) mobi("{reqCode:'A212',userId:'10001',status:'0,1'}").getInteger("code"));
        // back on the same map: A212 finds no order, and a station tap lists its cars again
        mapScreen.pause().stop().restart().resume();
        TestSupport.waitUntil(() -> !CarMapTest.popup().isShowing()); // A212 answered: the popups are gone
        assertTrue(CarMapTest.tapStation(mapScreen.get()).getAdapter().getCount() > 0);
    }

    /** No station chosen: a toast and no request; a refused RC shows the answer's data. */
    @Test
    public void submitWithoutStationSendsNothingAndRefusalShowsData() throws Exception {
        clickInUsePopup(R.id.btn_map_charging);   // saves boxSn and orderId as the app does
        // Started with an empty intent; the prefs written by the previous line are what tie this
        // screen to the order.
        CarShareReturnLockActivity lock = TestSupport.start(CarShareReturnLockActivity.class, new Intent());
        ListView list = stations(lock);
        // If submitting had opened another dialog, the latest dialog would no longer be this one.
        Dialog loading = ShadowDialog.getLatestDialog();
        lock.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitForToast("请先选择还车网点");
        assertSame(loading, ShadowDialog.getLatestDialog());
        // Status 1 unchanged shows that the empty submit reached nothing on the server.
        assertEquals(1, order.orderStatus);

        StandInServer.store().order(order.carOrderId).orderStatus = 3;   // ended elsewhere meanwhile
        list.performItemClick(list.getChildAt(0), 0, 0);
        lock.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitForToast("订单不在用车中，不能还车");
        // A refused return must leave the user on the lock screen with no next activity.
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    @Test
    public void recommendedPointsListAndOpenNavigation() {
        CarShareRecommendPointActivity points = startNext(CarShareRecommendPointActivity.class,
                clickInUsePopup(R.id.tv_return_car));
        ListView list = (ListView) points.findViewById(R.id.lv_recommend_point);
        TestSupport.waitUntil(() -> list.getChildCount() == 3);
        list.getChildAt(1).findViewById(R.id.tv_recommend_navi).performClick();
        // The navigation choice popup is only reachable through its private field.
        PopupWindow choice = ReflectionHelpers.getField(points, "mapPopupWindow");
        assertTrue(choice.isShowing());
        choice.getContentView().findViewById(R.id.tv_start_navi).performClick();

        Intent navi = shadowOf(points).getNextStartedActivity();
        assertEquals(NaviActivity.class.getName(), navi.getComponent().getClassName());
        // The current point is the car's position, because the order is in use there; the target
        // is station 2, matching row 1. The coordinates are compared to 1e-9.
        NaviLatLng from = navi.getParcelableExtra("current"), to = navi.getParcelableExtra("target");
        Store.Station second = StandInServer.store().station(2);
        assertArrayEquals(new double[]{car.latitude, car.longitude, second.latitude, second.longitude},
                new double[]{from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude()}, 1e-9);

        PackageInfo baidu = new PackageInfo(); // the Baidu map app is installed: it is opened
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering the package with the shadow package manager makes it visible to the app's
        // installed-package lookup, which changes the choice made when its option is tapped.
        shadowOf(points.getPackageManager()).installPackage(baidu);
        list.getChildAt(1).findViewById(R.id.tv_recommend_navi).performClick();
        ((PopupWindow) ReflectionHelpers.getField(points, "mapPopupWindow")).getContentView()
                .findViewById(R.id.tv_baidu).performClick();
        // The second tap reopens the choice popup, and its option now starts an intent aimed at
        // that package.
        assertEquals("com.baidu.BaiduMap", shadowOf(points).getNextStartedActivity().getPackage());
    }
}
