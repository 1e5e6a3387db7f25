/*
 * Checks that requests made by the screens reach the StandInServer store, and that its answers,
 * refusals and the 1001 code come back to the UI. Three paths are tested: an HttpLogic query
 * filling the pocket screen, a refused log-in, and a MyNetwork request reaching its subscriber.
 * setUp resets the server and clears the static DialogHelper.isShowLoginDialog. As a static field
 * it would otherwise carry over from an earlier test in the same JVM.
 */
package com.evtavel.idn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evtavel.idn.activity.CarSharePocketActivity;
import com.evtavel.idn.activity.LoginActivity;
import com.evtavel.idn.activity.MainActivity;
import com.evtavel.idn.util.DialogHelper;
import com.evtavel.idn.util.UserParams;
import com.evtavel.idn.widget.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;

/** Requests through HttpLogic and MyNetwork reach the stand-in server and come back to the screen. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
        DialogHelper.isShowLoginDialog = false;
    }

    @Test
    public void screenRequestThroughHttpLogicFillsTheScreen() {
        Store.User user = TestSupport.loginAs("13800000001");
        Activity pocket = TestSupport.start(CarSharePocketActivity.class, new Intent());
        // F103's answer reaches the callback only through the main looper, which waitForText runs
        TestSupport.waitForText(pocket, "¥" + Store.yuan(user.balance));
    }

    @Test
    public void refusalShowsItsReturnMsg() {
        Activity login = TestSupport.start(LoginActivity.class, new Intent());
        // A wrong password for a known phone. The server's refusal text shows as a toast, the
        // screen stays open and UserParams gets no user id.
        LoginTest.type(login, R.id.et_login_phone, "13800000001", R.id.et_login_pwd, "wrong123", R.id.btn_login);
        TestSupport.waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertNull(UserParams.INSTANCE.getUser_id());
    }

    @Test
    public void code1001AlertsClearsTheUserAndOpensLogin() {
        TestSupport.loginAs("13800000001");
        // A stale token in memory, with the user id also saved to the preferences file. The test
        // then expects both the memory copy and the file to be cleared after the 1001 answer.
        UserParams.INSTANCE.setS_token("stale");
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("user_id", "10001").commit();
        Activity pocket = TestSupport.start(CarSharePocketActivity.class, new Intent());
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", ((TextView) alert.findViewById(R.id.tv_alert_msg)).getText().toString());
        assertNull(UserParams.INSTANCE.getUser_id());
        assertTrue(pocket.getSharedPreferences("user", 0).getAll().isEmpty());

        // onCreate and onResume both asked for F103: the second 1001 shows no second alert
        long alerts = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count();
        assertEquals(1, alerts);

        alert.findViewById(R.id.btn_alert_confirm).performClick();
        // Confirming the alert starts LoginActivity with the old phone as login_phone. The log-in
        // screen puts that phone into its phone field.
        Intent next = shadowOf(pocket).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("login_phone"));
        Activity login = TestSupport.start(LoginActivity.class, next);
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_login_phone)).getText().toString());
    }

    @Test
    public void restRequestThroughMyNetworkRunsResultSubscriber() {
        TestSupport.loginAs("13800000001");
        Activity main = TestSupport.start(MainActivity.class, new Intent());
        TextView identity = main.findViewById(R.id.tv_confirm_identity);
        // UserFragment shows "未认证" until api/auth/info/query's onSuccess finds both papers checked
        TestSupport.waitUntil(() -> "已认证".equals(identity.getText().toString()));
    }
}
