/*
 * Robolectric tests of the wallet screens: the pocket summary, the paged bill list, deposit refund
 * and deposit payment through Alipay or WeChat. Each test logs a user in through TestSupport,
 * starts an activity with the statically imported UserPageTest helpers, clicks views and then
 * waits for the text, toast or dialog that the asynchronous answers produce. The PayTask and
 * WXAPIFactory pay switches and the RxJava subscribe hook are static, so tearDown resets them
 * after every test; otherwise a later test would see paid orders or a wrapped subscriber.
 */
package com.evtavel.idn;

import static com.evtavel.idn.UserPageTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evtavel.idn.activity.*;
import com.evtavel.idn.carshare.Message;
import com.evtavel.idn.carshare.utils.ResultSubscriber;
import com.evtavel.idn.model.CarDicBean;
import com.evtavel.idn.widget.AlertDialog;
import com.linfaxin.recyclerview.PullRefreshLoadRecyclerView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.*;
import org.junit.runner.RunWith;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.FlowableSubscriber;
import io.reactivex.plugins.RxJavaPlugins;
import standin.server.Store;

/** Wallet, bills, deposit and paying. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Before
    public void setUp() throws Exception {
        new UserPageTest().setUp();
    }

    @After
    public void tearDown() {
        PayTask.paid = false;
        WXAPIFactory.paid = false;
        // Removes the onFlowableSubscribe hook that pocketShowsTotalAndOpensItsScreens installs.
        RxJavaPlugins.reset();
        new UserPageTest().tearDown();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pocketShowsTotalAndOpensItsScreens() {
        List<Object> answers = new CopyOnWriteArrayList<>(); // what REST answers hand to a ResultSubscriber
        // Only ResultSubscriber subscribers are wrapped: each item or error is recorded and then
        // forwarded unchanged, so the screen behaves as before while the test can read the raw
        // answers. Any other subscriber is returned as it is.
        RxJavaPlugins.setOnFlowableSubscribe((f, s) -> !(s instanceof ResultSubscriber) ? s
                : new FlowableSubscriber<Object>() {
                    public void onSubscribe(Subscription x) { s.onSubscribe(x); }
                    public void onNext(Object m) { answers.add(m); ((Subscriber<Object>) s).onNext(m); }
                    public void onError(Throwable e) { answers.add(e); s.onError(e); }
                    public void onComplete() { s.onComplete(); }
                });
        Store.User u = TestSupport.loginAs("13800000001");
        CarSharePocketActivity pocket = start(CarSharePocketActivity.class);
        // The balance appears as "¥" followed by Store.yuan of the user's balance.
        TestSupport.waitForText(pocket, "¥" + Store.yuan(u.balance));
        TestSupport.waitUntil(() -> !answers.isEmpty());
        // The first recorded answer must be a Message carrying a CarDicBean; if another answer
        // arrives first, the cast fails.
        assertEquals("7", ((Message<CarDicBean>) answers.get(0)).data.dicValue);

        // open returns the simple name of the activity that the click starts, or null when none
        // starts.
        assertEquals("RechargeActivity", open(pocket, R.id.btn_submit));
        assertEquals("BillActivity", open(pocket, R.id.btn_title_right));
        assertEquals("VoucherActivity", open(pocket, R.id.rl_voucher));
        // The deposit row starts no screen for this user. It shows the unfinished-service prompt
        // instead.
        assertNull(open(pocket, R.id.rl_deposit));
        assertEquals(pocket.getString(R.string.dialog_prompt_unfinished_service), dialogText());
        open(pocket, R.id.img_title_left);
        assertTrue(pocket.isFinishing());
    }

    @Test
    public void billListPagesAndShowsEachRow() {
        TestSupport.loginAs("13800000001"); // 13 bills
        PullRefreshLoadRecyclerView list = (PullRefreshLoadRecyclerView) start(BillActivity.class).findViewById(R.id.rv_bill);
        RecyclerView rv = list.getRecyclerView();
        // The first page holds 10 of this user's 13 bills. More than 3 laid-out children are
        // needed because the loop below reads four rows.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 3);
        String[] rows = {"支付宝充值 +100.00 (赠送10) 2018-06-01 09:15:00", "充电费用 -35.60 2018-05-28 18:30:00",
                "微信充值 +50.00 2018-05-25 12:00:00", "租车费用 -"};
        for (int i = 0; i < rows.length; i++) {
            String row = "";
            // The four texts are joined with a leading space each. An empty gift view gives a
            // double space, which is collapsed before comparing, so " 充电费用 -35.60  2018-05-28 …"
            // matches the single-spaced row. The last row is checked only by its prefix.
            for (int id : new int[]{R.id.tv_from, R.id.tv_charge, R.id.tv_charge_gift, R.id.tv_time}) {
                row += " " + ((TextView) rv.getChildAt(i).findViewById(id)).getText();
            }
            assertTrue(row, row.replace("  ", " ").startsWith(" " + rows[i]));
        }
        assertNotNull(list.getLoadMoreView());
        list.loadMore(); // the list's end is reached
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 13);
        // The second page brings only 3 rows, fewer than 10, so the list drops its load-more view.
        assertNull(list.getLoadMoreView()); // a short page: no more to load
        list.refresh();
        // Refresh reloads only the first page, which brings the count back from 13 to 10.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void depositRefundAndPay() {
        Store.User u = TestSupport.loginAs("13800000001"); // deposit paid
        DepositActivity deposit = start(DepositActivity.class);
        // The button reads "退款" only once the paid deposit has loaded.
        TestSupport.waitUntil(() -> "退款".equals(text(deposit, R.id.btn_return)));
        assertEquals(Store.yuan(Store.DEPOSIT), text(deposit, R.id.tv_returnable_deposit));
        deposit.findViewById(R.id.btn_return).performClick();
        TestSupport.waitForToast("押金退款申请已提交，请等待审核");
        TestSupport.waitUntil(() -> "审核中".equals(text(deposit, R.id.btn_return)));
        // After the refund request, the store records status "2" while the button shows "审核中".
        assertEquals("2", u.depositStatus);

        TestSupport.loginAs("13800000002"); // no deposit
        DepositActivity unpaid = start(DepositActivity.class);
        // For a user with no deposit, the same button offers "充值" and leads to the pay screen.
        TestSupport.waitUntil(() -> "充值".equals(text(unpaid, R.id.btn_return)));
        assertEquals("DepositPayActitviy", open(unpaid, R.id.btn_return));
    }

    /** The images of the two pay ways, WeChat's first: "checked unchecked" etc. */
    private static String payWays(Activity a) {
        String out = "";
        for (int id : new int[]{R.id.img_wxpay_checked, R.id.img_alipay_checked}) {
            // getCreatedFromResId gives the drawable resource the image was loaded from, so the
            // selected state is read from resource names, e.g. "ic_pay_mode_checked
            // ic_pay_mode_unchecked" becomes "checked unchecked".
            int res = shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
            out += a.getResources().getResourceEntryName(res).replace("ic_pay_mode_", " ");
        }
        return out.trim();
    }

    @Test
    public void depositPayEitherWayEndsUnpaid() {
        DepositPayActitviy pay = start(DepositPayActitviy.class);
        TestSupport.waitUntil(() -> Store.yuan(Store.DEPOSIT).equals(text(pay, R.id.tv_returnable_deposit)));
        // WeChat is selected when the screen opens.
        assertEquals("checked unchecked", payWays(pay));
        pay.findViewById(R.id.layout_alipay).performClick();
        assertEquals("unchecked checked", payWays(pay));
        pay.findViewById(R.id.btn_pay).performClick();
        // PayTask.paid is false, so payV2 answers 6001 and the screen shows the cancel toast.
        TestSupport.waitForToast(pay.getString(R.string.toast_pay_cancel));

        pay.findViewById(R.id.layout_wxpay).performClick();
        assertEquals("checked unchecked", payWays(pay));
        open(pay, R.id.btn_pay);
        assertEquals(pay.getString(R.string.dialog_pay_failed), dialogText());
        // Exactly one AlertDialog has been shown during the test: the failure dialog of the WeChat
        // attempt.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
    }

    @Test
    public void paidEitherWayClosesTheScreen() {
        TestSupport.loginAs("13800000001"); // pages refreshing on PaySuccessEvent ask as a logged-in user
        // With paid set, payV2 answers 9000 for a non-empty order.
        PayTask.paid = true;
        DepositPayActitviy ali = start(DepositPayActitviy.class);
        ali.findViewById(R.id.layout_alipay).performClick();
        ali.findViewById(R.id.btn_pay).performClick();
        TestSupport.waitUntil(ali::isFinishing);
        assertEquals(ali.getString(R.string.toast_pay_recharge_success), ShadowToast.getTextOfLatestToast());

        WXAPIFactory.paid = true;
        DepositPayActitviy wx = start(DepositPayActitviy.class);
        wx.findViewById(R.id.btn_pay).performClick();
        TestSupport.waitUntil(wx::isFinishing);
    }
}
