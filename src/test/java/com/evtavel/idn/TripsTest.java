/*
 * Checks the trips list, a trip's details and the violation pages against StandInServer's seed
 * data. The details screen is always opened for the one seed order TRIP.
 * stateImageFollowsOrderState rewrites that order's status in the Store before each start and
 * compares the resource id its state image was made from. The violation tests read each pager
 * page's fragment view through the adapter, flatten its totals and rows to one string, and poll
 * until both pages match. One test holds the Store's lock across a whole activity lifecycle and
 * then idles for a second.
 */
package com.evtavel.idn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtavel.idn.activity.*;
import com.evtavel.idn.adapter.CustomFragmentPagerAdapter;
import com.evtavel.idn.widget.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The trips list and a trip's details; the violation pages. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {
    /**
     * The seed order's number, shown on the details screen and passed as the ONE_VALUE extra.
     */
    private static final String TRIP = "201805201030150001";

    /** The texts of the views of these ids under root, joined by spaces. */
    private static String text(View root, int... ids) {
        // Adds a space only between texts, so ids 1 and 2 giving "X" and "Y" yield "X Y"; a view
        // that is not a TextView fails the cast.
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        }
        return out.toString();
    }

    /**
     * The order number line is drawn only after the details answer arrives, so waiting for it
     * means every field below is filled.
     */
    private static Activity details(Intent intent) {
        Activity details = TestSupport.start(CarShareTravelDetailsActivity.class, intent);
        TestSupport.waitForText(details, "订单编号：" + TRIP);
        return details;
    }

    private static int stateImage(Activity details) {
        // Compares the resource id the image drawable was created from, not the bitmap.
        return shadowOf(((ImageView) details.findViewById(R.id.img_car_state)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tripsListAndOpenTheirDetails() {
        TestSupport.freshServer();
        TestSupport.loginAs("13800000001");
        Activity travel = TestSupport.start(CarShareTravelActivity.class, new Intent());
        ListView list = (ListView) travel.findViewById(R.id.lv_my_travel_list);
        // This user has a single seed trip, so exactly one row is expected.
        TestSupport.waitUntil(() -> list.getChildCount() == 1);
        TestSupport.waitForText(travel, "已完成");
        assertEquals("武林广场站 西湖文化广场站", text(list.getChildAt(0), R.id.tv_location, R.id.tv_complete_location));
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent intent = shadowOf(travel).getNextStartedActivity();
        assertEquals(CarShareTravelDetailsActivity.class.getName(), intent.getComponent().getClassName());
        Activity details = details(intent);
        // rate 2: 20.00 the first hour, 6.00 the next 30 minutes; 1.6 kWh more back at 1.20 a kWh
        assertEquals("时长费（1小时30分钟） 26.00元 电量差额（1.6度） " + 1.6 * 1.2 + "元 24.08元 还车地点：西湖文化广场站",
                text(details.getWindow().getDecorView(), R.id.tv_mileage_cost_txt, R.id.tv_mileage_cost,
                        R.id.tv_timelength_cost_txt, R.id.tv_timelength_cost, R.id.tv_total_cost, R.id.tv_return_car));
        assertEquals(R.mipmap.icon_yuyue_wancheng, stateImage(details));
    }

    /** The state image (and no return place) for the other order states. */
    @Test
    public void stateImageFollowsOrderState() {
        TestSupport.freshServer();
        // Indexed by order status; the zeros at 2 and 3 are never read, because the loop covers
        // only 0, 1 and 4.
        int[] images = {R.mipmap.icon_yuyue_yuyuezhong, R.mipmap.icon_yuyue_yoongchezhong, 0, 0,
                R.mipmap.icon_yuyue_quxiao};
        for (int state : new int[]{0, 1, 4}) {
            // Editing the Store's order changes what the next details request answers, since a new
            // activity is started on each pass.
            StandInServer.store().order(TRIP).orderStatus = state;
            Activity details = details(new Intent().putExtra("ONE_VALUE", TRIP));
            assertEquals(images[state], stateImage(details));
            // Only a completed trip shows a return place; in these states the view is GONE.
            assertEquals(View.GONE, details.findViewById(R.id.tv_return_car).getVisibility());
        }
    }

    private static CustomViewPager pager(Activity activity) {
        return (CustomViewPager) activity.findViewById(R.id.viewPager);
    }

    /** The page's totals and its rows' content and state. */
    private static String page(Activity activity, int position) {
        // Reads the fragment's view straight from the adapter's item for that position, so the
        // page need not be the one shown.
        View page = ((CustomFragmentPagerAdapter) pager(activity).getAdapter()).getItem(position).getView();
        ListView list = (ListView) page.findViewById(R.id.lv_list);
        // The three totals come first, then " | " and the action, state and time of each row, in
        // list order.
        StringBuilder out = new StringBuilder(text(page, R.id.tv_untreated_peccancy, R.id.tv_fine, R.id.tv_deduct_marks));
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(" | ").append(text(list.getChildAt(i), R.id.tv_action, R.id.tv_state, R.id.tv_against_time));
        }
        return out.toString();
    }

    @Test
    public void violationPagesShowListsAndTotals() {
        TestSupport.freshServer();
        TestSupport.loginAs("13800000001");
        Activity activity = TestSupport.start(MyPeccancyActivity.class, new Intent());
        String unhandled = "2次 400元 3分 | 不按规定停放 未处理 2018-05-20 11:10:00"
                + " | 超速行驶(未达20%) 未处理 2018-05-20 11:35:00";
        String handled = "1次 100元 3分 | 违反禁令标志指示 已处理 2018-05-20 10:48:00";
        // Each page fills from its own answer, so both are polled together until they match.
        TestSupport.waitUntil(() -> page(activity, 0).equals(unhandled) && page(activity, 1).equals(handled));

        RadioButton handle = (RadioButton) activity.findViewById(R.id.radio_handle);
        RadioButton unhandle = (RadioButton) activity.findViewById(R.id.radio_unhandle);
        // Checking the handled radio moves the pager to page 1, and moving the pager back to 0
        // checks the unhandled radio: the sync runs both ways.
        handle.performClick();
        assertEquals(1, pager(activity).getCurrentItem());
        pager(activity).setCurrentItem(0);
        assertTrue(unhandle.isChecked() && !handle.isChecked());
    }

    @Test
    public void violationScreenLeftBeforeItsAnswers() {
        TestSupport.freshServer();
        TestSupport.loginAs("13800000001");
        synchronized (StandInServer.store()) { // the server answers once the screen is gone
            Robolectric.buildActivity(MyPeccancyActivity.class).setup().pause().stop().destroy();
        }
        // Idles for a second so that answers still on their way reach the destroyed screen; the
        // test passes if nothing throws meanwhile.
        TestSupport.idleFor(1000);
    }

    @Test
    public void noViolationsShowsNoInformation() {
        TestSupport.freshServer();
        TestSupport.loginAs("13800000002");
        Activity activity = TestSupport.start(MyPeccancyActivity.class, new Intent());
        TestSupport.waitForToast("暂无相关信息");
        // "0次" followed by two empty texts gives two trailing spaces, because text puts a space
        // before each text after the first.
        TestSupport.waitUntil(() -> page(activity, 0).equals("0次  ") && page(activity, 1).equals("0次  "));
    }
}
