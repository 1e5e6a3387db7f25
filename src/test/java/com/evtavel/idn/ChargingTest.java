/*
 * Exercises the charging screens: the record and statistics pagers, pile detail, the
 * finished-charge summary and station comments. All run against the StandInServer store, which
 * setUp resets and logs user 13800000001 into before every test. The helpers device, finished and
 * comments build each screen from extras taken from store rows. A test therefore edits a store
 * record first and then opens the screen that reads it. Checks go mostly through the
 * TestSupport.screen dump via assertShows, plus shadow checks on dialogs, popups and started
 * activities.
 */
package com.evtavel.idn;

import static com.evtavel.idn.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.*;

import com.evtavel.idn.activity.*;
import com.evtavel.idn.fragment.StationCommentFragment;
import com.linfaxin.recyclerview.PullRefreshLoadRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import standin.server.StandInServer;
import standin.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ChargingTest {

    @Before
    public void setUp() {
        freshServer();
        loginAs("13800000001");
    }

    /**
     * Waits for a row on each page before touching the pager, because both pages fill from server
     * answers. It then checks the link both ways: the statistics radio moves the pager to item 1,
     * and setting item 0 checks the record radio.
     */
    private static void pagesInStep(Class<? extends Activity> type, String firstPageRow, String secondPageRow) {
        Activity a = start(type, new Intent());
        waitForText(a, firstPageRow);
        waitForText(a, secondPageRow);
        ViewPager pager = a.findViewById(R.id.view_pager);
        a.findViewById(R.id.radio_charging_statistics).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(R.id.radio_charging_record, ((RadioGroup) a.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
    }

    @Test
    public void recordPagesFollowTheirRadioButtons() {
        // the oldest record moved to December: the statistics show month 12 first
        StandInServer.store().chargeRecords.get(3).startChargeTime = "20181205080000";
        pagesInStep(ChargingInfoActivity.class, "2018-05-28 18:30:00", "#tv_month \"12\"");
        pagesInStep(PayByOthersRecordActivity.class, "45.20", "32.50");
    }

    private static Activity device(int pile) {
        // The pile's JSON is a snapshot taken at call time and passed with its pile number as the
        // extras DeviceDetailActivity reads.
        Store.Pile p = StandInServer.store().piles.get(pile);
        return start(DeviceDetailActivity.class, new Intent()
                .putExtra("map", p.toJson().toString()).putExtra("charge_pile_num", p.chargePileNum));
    }

    @Test
    public void pileDetailShowsThePileAndItsStateLeadsOn() {
        Activity ready = device(0);
        // Pile 0's screen must show its station, pile number, type, power, gun state, service fee,
        // hours and electricity price.
        assertShows(ready, "武林充电站", "3301010001", "国标直流", "公共桩 直流 60kW", "已插枪", "(服务费: 0.80元/度)",
                "08:00-22:00", "电费: 1.00元/度");
        assertFalse(device(2).findViewById(R.id.btn_charge).isEnabled()); // 01: no charging
        ready.findViewById(R.id.btn_charge).performClick();
        // On a ready pile the charge button starts the next screen with the pile's serial under
        // charge_pile_seri.
        assertEquals("SERI3301010001", shadowOf(ready).getNextStartedActivity().getStringExtra("charge_pile_seri"));

        // 03: asks to plug in; once plugged in, D107 answers 07 and the pay screen opens
        Activity idle = device(1), gone = device(1);
        idle.findViewById(R.id.btn_charge).performClick();
        assertEquals(ready.getString(R.string.dialog_prompt_not_insert_gun),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_msg)).getText().toString());
        // Set before the confirm tap, because the query that tap sends reads the pile state from
        // the store.
        StandInServer.store().piles.get(1).pileState = "07";
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_confirm).performClick();
        waitUntil(() -> shadowOf(idle).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(idle).getNextStartedActivity().getComponent().getClassName());

        // D107 refused (the pile is gone): a toast
        StandInServer.store().piles.remove(1);
        // The pile was removed after this screen opened, so its charge query is refused.
        gone.findViewById(R.id.btn_charge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_confirm).performClick();
        waitForToast(gone.getString(R.string.toast_D107_failed));
    }

    /**
     * Each text is checked as a substring of the whole screen dump. The dump goes into the failure
     * message, so a miss shows what was on screen.
     */
    private static void assertShows(Activity a, String... texts) {
        String s = screen(a);
        for (String t : texts) {
            assertTrue(t + "\n" + s, s.contains(t));
        }
    }

    private static Activity finished(String order) {
        // The order id and station id are the screen's query keys. The wait for tv_terminal_no
        // marks the answer as shown.
        Activity a = start(FinishChargingActivity.class, new Intent()
                .putExtra("charge_order_id", order).putExtra("station_id", "CS001"));
        waitForText(a, "#tv_terminal_no");
        return a;
    }

    @Test
    public void finishedChargeShowsAmountsSharesAndComments() {
        Activity a = finished("CH201805281830000001");
        assertShows(a, "56.96元", "35.60度", "01:27:00", "19:57:00", "3.04元", "1.50元", "95%", "0.80元/度", "17.8L",
                "39.52kg", "3301010001");
        a.findViewById(R.id.btn_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((GridView) popup.getContentView().findViewById(R.id.gridView)).performItemClick(null, 1, 1);
        // Position 1 of the share grid must lead to a share on SHARE_MEDIA.QQ, read back from
        // ShareAction.lastShared, followed by its success toast.
        assertEquals(SHARE_MEDIA.QQ, ShareAction.lastShared.getPlatform());
        waitForToast("QQ分享成功");

        a.findViewById(R.id.layout_comment).performClick();
        Intent comment = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        // Both ids must reach CommentActivity unchanged; joining them checks the pair in one
        // assertion.
        assertEquals("CH201805281830000001CS001", comment.getStringExtra("charge_order_id") + comment.getStringExtra("station_id"));
    }

    @Test
    public void finishTimeCarriesOverMidnightAndUnknownSocIsHidden() {
        Store.ChargeRecord r = StandInServer.store().chargeRecords.get(1);
        // Worked case: a start of 23:55:30 plus 01:05:45 (totalChargeTimes as hhmmss) gives
        // 25:01:15. That wraps past midnight to 01:01:15, the finish time the screen must show.
        r.startChargeTime = "20180515235530";
        r.totalChargeTimes = "010545";
        Activity a = finished(r.outTradeNo);
        assertShows(a, "\"01:05:45\"", "\"01:01:15\"");
        // For this record the SOC row must be GONE.
        assertEquals(View.GONE, a.findViewById(R.id.tr_soc).getVisibility());
    }

    private static PullRefreshLoadRecyclerView comments(int rows) {
        // Builds the argument list as I102 rows: one HashMap per comment, with the score as a
        // string. They go into a Bundle with the station id for StationCommentFragment.
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (Store.Comment c : StandInServer.store().comments.subList(0, rows)) { // rows as I102 gives them
            list.add(new HashMap<>(Map.of("user_name", c.userName, "content", c.content, "score", "" + c.score,
                    "create_time", c.createTime)));
        }
        Bundle args = new Bundle();
        args.putSerializable("data_list", list);
        args.putString("station_id", "CS001");
        // The fragment is hosted in a bare FragmentActivity. commitNow attaches it synchronously,
        // so its views exist before the lookup.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, StationCommentFragment.newInstance(args)).commitNow();
        waitUntil(() -> true);
        return host.findViewById(R.id.rv_comment);
    }

    @Test
    public void stationCommentsShowAndPage() {
        // With no rows the empty view is visible.
        assertEquals(View.VISIBLE, comments(0).getEmptyView().getVisibility());

        PullRefreshLoadRecyclerView rv = comments(10);
        // With ten rows the empty view is hidden and the first row shows the first store comment's
        // user.
        assertEquals(View.GONE, rv.getEmptyView().getVisibility());
        assertEquals("用户138001", ((TextView) rv.findViewById(R.id.tv_comment_user)).getText());
        rv.loadMore(); // I102 page 2: the last two
        waitUntil(() -> rv.getRecyclerView().getAdapter().getItemCount() == 12);
        // All 12 comments are loaded, and the load-more view is expected to be null.
        assertNull(rv.getLoadMoreView());
    }
}
