/*
 * Drives the car-share booking and active-order flows under Robolectric against the StandInServer
 * store, using CarShareConfirmActivity, CarShareMapActivity and the reserved and in-use popups.
 * Each test starts with freshServer and a logged-in user. It then books through the confirm
 * screen, or writes an order straight into the store before the map starts. Popups, dialogs and
 * started screens are reached through CarMapTest's static helpers. Every answer from the server is
 * awaited with waitUntil, waitForToast or waitForText. The store is both setup and oracle: tests
 * change cars, orders and its clock, tap, then read the store back.
 */
package com.evtavel.idn;

import static com.evtavel.idn.CarMapTest.*;
import static com.evtavel.idn.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.StandInServer.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.evtavel.idn.activity.*;
import com.evtavel.idn.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.server.Store;

/** Booking a car from the confirm screen, the reserved and in-use popups on the map. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /** User 10001 holds an order for car 1005 (reserved, or in use); a new start of the map shows it. */
    private static CarShareMapActivity mapWithOrder(boolean inUse) {
        freshServer();
        Store.User u = loginAs("13800000001");
        // The order is written into the store before the map starts, so the map's start finds an
        // order already held.
        Store.Order o = store().book(u, store().car(1005));
        // An in-use order needs three fields set together: orderStatus 1, a takeTime from the
        // store's clock, and car status "2".
        if (inUse) {
            o.orderStatus = 1;
            o.takeTime = store().now();
            store().car(1005).carStatus = "2";
        }
        CarShareMapActivity a = start(CarShareMapActivity.class, new Intent());
        Class<?> type = inUse ? OrderDoingPopWindow.class : OrderPopupWindow.class;
        // The popup class awaited follows the order state: OrderDoingPopWindow for in use,
        // OrderPopupWindow for reserved.
        waitUntil(() -> type.isInstance(popup()) && popup().isShowing());
        return a;
    }

    @Test
    public void booksACarAndTheMapShowsTheReservation() {
        freshServer();
        loginAs("13800000001");
        // The map is set up first and then paused and stopped, so it stays alive behind the
        // confirm screen. restart().resume() later brings it back to the front.
        ActivityController<CarShareMapActivity> map = Robolectric.buildActivity(CarShareMapActivity.class).setup();
        map.pause().stop();
        Activity confirm = start(CarShareConfirmActivity.class,
                new Intent().putExtra("ONE_VALUE", "{\"carCode\":\"1006\",\"plateNumber\":\"粤A·D2006\"}"));
        // Both price lines come from the server's answer, so waiting for them ensures the confirm
        // screen has its data before the day option is tapped.
        waitForText(confirm, "时租满8小时不超过24小时，统一折扣价129.0元");
        waitForText(confirm, "(20.0元/时起步，后续每30分钟收取6.0元）");
        confirm.findViewById(R.id.ll_car_split_day).performClick();
        // Idling the main looper lets the day-split click take effect before submit is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.btn_submit).performClick();
        // The confirm screen finishing marks the booking as answered; only then is the store's
        // current order read.
        waitUntil(confirm::isFinishing);
        assertEquals(1006, store().currentOrder("10001").carCode);
        assertEquals(1, store().currentOrder("10001").selectType); // by the day

        map.restart().resume();
        // The wait also requires the countdown text to start with "1" before it is sampled. The
        // same field is read again after the clock moves.
        waitUntil(() -> popup() instanceof OrderPopupWindow && popup().isShowing()
                && text(popup().getContentView(), R.id.tv_timer_countdown).startsWith("1"));
        PopupWindow reserved = popup();
        String left = text(reserved.getContentView(), R.id.tv_timer_countdown);
        // Advancing the main looper by 3 seconds runs the countdown's scheduled updates, so its
        // text must differ from the sample.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(left, text(reserved.getContentView(), R.id.tv_timer_countdown));
        assertEquals("粤A·D2006", text(reserved.getContentView(), R.id.tv_item_car_num));
    }

    @Test
    public void takeCarTurnsItInUse() {
        mapWithOrder(false);
        tap(popup(), R.id.tv_takecar);
        dialog(AlertPhotoDialog.class).findViewById(R.id.btn_alert_confirm).performClick(); // 充电枪已拔出
        dialog(AlertPhotoDialog.class).findViewById(R.id.btn_alert_cancel).performClick(); // 车况完好，立即开门
        waitForToast("取车成功");
        waitUntil(() -> popup() instanceof OrderDoingPopWindow && popup().isShowing());
        assertEquals(1, store().currentOrder("10001").orderStatus);
        // the cost and time follow the server every 30 s
        PopupWindow doing = popup();
        // The store clock is moved on one hour, and the looper is idled 30 s so the popup's
        // periodic refresh runs. The usage time must then start with 01:00.
        store().clockOffsetMillis = 3600 * 1000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitUntil(() -> text(doing.getContentView(), R.id.tv_usertime).startsWith("01:00"));
    }

    @Test
    public void carCommandsGetTheirToasts() {
        CarShareMapActivity a = mapWithOrder(true);
        PopupWindow doing = popup();
        int[] ids = {R.id.tv_open_door, R.id.tv_qidong, R.id.tv_linting, R.id.tv_close_door, R.id.tv_findcar};
        String[] toasts = {"打开车门成功", "启动成功", "熄火成功", "关门成功", "鸣笛成功"};
        // The ids and toasts arrays pair up index by index. Each toast is awaited before the next
        // tap, so one command's answer never satisfies another's wait.
        for (int i = 0; i < ids.length; i++) {
            tap(doing, ids[i]);
            waitForToast(toasts[i]);
        }
        Store.Car car = store().car(1005);
        // After open, start, stop, close and horn, the car must end with its door shut, its engine
        // off and exactly one horn.
        assertTrue(!car.doorOpen && !car.engineOn && car.hornCount == 1);
        tap(doing, R.id.tv_return_car);
        // Return car passes the car's latitude and longitude, as strings, to the recommended
        // return point screen.
        Intent ret = starts(a, CarShareRecommendPointActivity.class);
        assertEquals(String.valueOf(car.latitude), ret.getStringExtra("ONE_VALUE"));
        assertEquals(String.valueOf(car.longitude), ret.getStringExtra("TWO_VALUE"));
    }

    @Test
    public void findCarThenCancelEndsTheOrder() {
        mapWithOrder(false);
        PopupWindow reserved = popup();
        tap(reserved, R.id.tv_findcar);
        waitForToast("鸣笛成功");
        tap(reserved, R.id.tv_order_cancel);
        // The cancel goes through the AlertDialog confirm. Afterwards the popup closes, the user
        // holds no order and car 1005 is back to status "0".
        dialog(AlertDialog.class).findViewById(R.id.btn_alert_confirm).performClick();
        waitForToast("取消预约成功");
        assertFalse(reserved.isShowing());
        assertEquals(null, store().currentOrder("10001"));
        assertEquals("0", store().car(1005).carStatus);
    }

    /** The cancel is answered after the map stopped, which drops the popup. */
    @Test
    public void cancelAnsweredAfterTheMapStopped() {
        freshServer();
        store().book(loginAs("13800000001"), store().car(1005));
        ActivityController<CarShareMapActivity> map = Robolectric.buildActivity(CarShareMapActivity.class).setup();
        waitUntil(() -> popup() instanceof OrderPopupWindow && popup().isShowing());
        tap(popup(), R.id.tv_order_cancel);
        synchronized (store()) { // the server answers once the map has stopped
            dialog(AlertDialog.class).findViewById(R.id.btn_alert_confirm).performClick();
            map.pause().stop();
        }
        // The toast and the empty order show that the cancel still completes when its answer
        // arrives after the stop.
        waitForToast("取消预约成功");
        assertEquals(null, store().currentOrder("10001"));
    }

    @Test
    public void restoredOrderBlocksRentingAndNavigates() {
        CarShareMapActivity a = mapWithOrder(false);
        PopupWindow reserved = popup();
        // The restored order's station is shown as a single marker.
        waitUntil(() -> map(a).getMarkers().size() == 1);
        // With an order held, a marker tap gives a toast instead of a car list, and the reserved
        // popup stays the latest popup.
        map(a).performMarkerClick(map(a).getMarkers().get(0));
        waitForToast("当前已有订单存在");
        assertEquals(reserved, popup());
        // tv_navi opens a choice popup whose tv_start_navi starts NaviActivity. The intent it
        // started is then launched to read the destination line.
        tap(reserved, R.id.tv_navi);
        tap(popup(), R.id.tv_start_navi);
        Activity navi = start(NaviActivity.class, starts(a, NaviActivity.class));
        Store.Car car = store().car(1005);
        // The destination shows car 1005's coordinates exactly as the store holds them.
        waitForText(navi, "终点: " + car.latitude + ", " + car.longitude);
    }
}
