/*
 * Tests MainActivity's user tab and service tab under Robolectric, with setUp resetting the server
 * before each test. Activities built through this class's start go into a static list and are
 * destroyed in tearDown, so nothing started by one test is left on EventBus. open clicks a view,
 * runs the looper once and returns the simple class name of the activity it started, or null. Most
 * tests compare those names, or toast and dialog texts, entry by entry. The logged-in user's Store
 * object is edited directly, and posting PaySuccessEvent or LoginEvent makes the page show the new
 * balance.
 */
package com.evtavel.idn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.evtavel.idn.activity.AnnualFeeActivity;
import com.evtavel.idn.activity.MainActivity;
import com.evtavel.idn.activity.PayByOthersActivity;
import com.evtavel.idn.cardid.CardBackBean;
import com.evtavel.idn.event.LoginEvent;
import com.evtavel.idn.event.PaySuccessEvent;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.List;

import standin.server.Store;

/** The user page and the service page of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {
    /**
     * Static so the static start helper can record controllers; tearDown empties it after each
     * test.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
    }

    /** Destroys what the test started: no fragment or activity of it stays on EventBus. */
    @After
    public void tearDown() {
        // Drives each controller through pause, stop and destroy in the order it was started.
        started.forEach(c -> c.pause().stop().destroy());
        started.clear();
    }

    static <T extends Activity> T start(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        started.add(c);
        return c.get();
    }

    private static MainActivity userPage() {
        MainActivity main = start(MainActivity.class);
        // The user page is a tab of MainActivity; clicking its tab button shows it.
        main.findViewById(R.id.btn_tab_user).performClick();
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view; answers the simple name of the activity it started, or null. */
    static String open(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles the main looper once so work posted by the click runs before the started-activity
        // queue is read.
        TestSupport.waitUntil(() -> true);
        Intent next = shadowOf(a).getNextStartedActivity();
        // The greedy regex drops everything up to the last dot, so
        // "com.evtavel.idn.activity.LoginActivity" becomes "LoginActivity".
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_msg)).getText().toString();
    }

    @Test
    public void memberSeesBalanceMembershipAndIdentity() {
        Store.User u = TestSupport.loginAs("13800000001");
        MainActivity main = userPage();
        // The balance is expected as Store.yuan formats it.
        TestSupport.waitForText(main, Store.yuan(u.balance));
        TestSupport.waitForText(main, "已认证");
        assertEquals("会员", text(main, R.id.tv_user_level));
        open(main, R.id.layout_deposit);
        // For a member, the deposit entry shows this toast instead of opening a screen.
        assertEquals("你已是金牌会员", ShadowToast.getTextOfLatestToast());
        open(main, R.id.tv_confirm_identity);
        assertEquals("已通过认证", ShadowToast.getTextOfLatestToast());

        // Raising the Store's balance by 5000 alone changes nothing shown until an event makes the
        // page reload it.
        u.balance += 5000;
        EventBus.getDefault().post(new PaySuccessEvent());
        TestSupport.waitForText(main, Store.yuan(u.balance));
        u.balance -= 1000;
        // A LoginEvent also refreshes the balance, here after it has dropped by 1000.
        EventBus.getDefault().post(new LoginEvent());
        TestSupport.waitForText(main, Store.yuan(u.balance));
    }

    @Test
    public void identityPassedLicenceNotOpensTheDriverCheck() {
        TestSupport.loginAs("13800000002").licenseIsAuth = 0;
        MainActivity main = userPage();
        // until the auth query answers, the entry opens the identity check
        TestSupport.waitUntil(() -> "CarShareConfirmDriverActivity".equals(open(main, R.id.tv_confirm_identity)));
        assertEquals("未认证", text(main, R.id.tv_confirm_identity));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        TestSupport.loginAs("13800000002"); // not a member
        MainActivity main = userPage();
        // The non-member level text shows that the user's answer has arrived before the entries
        // are tapped.
        TestSupport.waitForText(main, "普通用戶");
        // Paired by index with screens; deposit and user level both lead to the annual-fee screen
        // for a non-member.
        int[] ids = {R.id.img_portrait, R.id.tv_alias, R.id.layout_recharge, R.id.layout_bill, R.id.layout_pocket,
                R.id.layout_deposit, R.id.tv_user_level, R.id.layout_charging_record, R.id.layout_operation_flow,
                R.id.layout_rentcar_flow, R.id.layout_travel, R.id.layout_my_peccancy, R.id.layout_pay_by_others,
                R.id.layout_notify, R.id.layout_option};
        String[] screens = {"PersonalInfo", "PersonalInfo", "Recharge", "Bill", "CarSharePocket", "AnnualFee",
                "AnnualFee", "ChargingInfo", "OperationFlow", "CarRentFlow", "CarShareTravel", "MyPeccancy",
                "PayByOthers", "Notification", "Setting"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i] + "Activity", open(main, ids[i]));
        }
        // the pay-for-others and annual-fee screens each lead on to their records and rules
        assertEquals("PayByOthersRecordActivity", open(start(PayByOthersActivity.class), R.id.btn_title_right));
        assertEquals("MemberRuleActivity", open(start(AnnualFeeActivity.class), R.id.btn_title_right));
    }

    @Test
    public void nobodyLoggedInGatedEntriesOpenLogin() {
        // Nobody is logged in, because freshServer cleared the user params.
        MainActivity main = userPage();
        int[] gated = {R.id.img_portrait, R.id.tv_alias, R.id.tv_confirm_identity, R.id.layout_recharge,
                R.id.layout_bill, R.id.layout_pocket, R.id.layout_deposit, R.id.layout_charging_record,
                R.id.layout_travel, R.id.layout_pay_by_others, R.id.ll_service_share, R.id.ll_service_diy};
        for (int id : gated) {
            // The assertion message is the entry's resource name, so a failure names which entry
            // did not open login.
            assertEquals(main.getResources().getResourceEntryName(id), "LoginActivity", open(main, id));
        }
    }

    @Test
    public void servicePage() {
        TestSupport.loginAs("13800000002");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_service_tel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("400-0000-000", ((TextView) dialog.findViewById(R.id.tv_alert_title)).getText().toString());
        dialog.findViewById(R.id.btn_alert_confirm).performClick();
        // Confirming the dialog both requests the call permission and starts a call intent.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        Intent call = shadowOf(main).getNextStartedActivity();
        // The dialled number in the intent's data is written without the title's second dash.
        assertEquals(Intent.ACTION_CALL + " tel:400-0000000", call.getAction() + " " + call.getDataString());

        main.findViewById(R.id.ll_service_wechart).performClick();
        assertEquals("功能未完善，敬请期待", ShadowToast.getTextOfLatestToast());
        assertEquals("ShareChargingTypeActivity", open(main, R.id.ll_service_share));
        assertEquals("BuildPileActivity", open(main, R.id.ll_service_diy));
        // The building entry opens a dialog rather than a screen, so its message is checked
        // instead.
        main.findViewById(R.id.ll_service_building).performClick();
        assertEquals(main.getString(R.string.dialog_prompt_unfinished_service), dialogText());
    }

    @Test
    public void idCardBackScoresAreDecimals() {
        CardBackBean back = new Gson().fromJson("{\"legality\":{\"ID Photo\":0.93,\"Edited\":0.05}}", CardBackBean.class);
        // A delta of 0 needs the parsed score to equal 0.93f exactly, so it must be read as a
        // decimal and not rounded to an integer.
        assertEquals(0.93f, back.legality.idPhoto, 0);
    }
}
