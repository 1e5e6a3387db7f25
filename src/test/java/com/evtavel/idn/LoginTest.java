/*
 * Checks log-in, registration, the log-in gate and the agreement and rent-flow pages against the
 * StandInServer store, reset before each test. The static type helper fills two fields, clicks a
 * button and idles the main looper; CarMapTest and NetworkTest reuse it. A good log-in is checked
 * in four places: the store's user token and app version, UserParams.INSTANCE, the "user"
 * SharedPreferences, and result code 2001. Registration hands its result back through
 * receiveResult, and that result must log the new user in.
 */
package com.evtavel.idn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evtavel.common.utils.StringUtil;
import com.evtavel.idn.activity.AgreementActivity;
import com.evtavel.idn.activity.CarRentFlowActivity;
import com.evtavel.idn.activity.LoginActivity;
import com.evtavel.idn.activity.MainActivity;
import com.evtavel.idn.activity.RegisterActivity;
import com.evtavel.idn.application.EvtaVelApp;
import com.evtavel.idn.util.UserParams;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** Log in, register, the log-in gate and the two web pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    /** Types and clicks, then runs the looper (ButterKnife takes the next click only after that). */
    static void type(Activity activity, int phoneId, String phone, int pwdId, String pwd, int buttonId) {
        ((EditText) activity.findViewById(phoneId)).setText(phone);
        ((EditText) activity.findViewById(pwdId)).setText(pwd);
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodLogInFillsTheUserAndCloses() {
        Activity login = TestSupport.start(LoginActivity.class, new Intent());
        type(login, R.id.et_login_phone, "13800000001", R.id.et_login_pwd, "abc123", R.id.btn_login);
        TestSupport.waitUntil(login::isFinishing);
        // 2001 is the result code the log-in screen finishes with on success; registration expects
        // the same code.
        assertEquals(2001, shadowOf(login).getResultCode());
        Store.User user = StandInServer.store().userByMobile("13800000001");
        assertNotNull(user.token);
        assertEquals("1.0", user.loginAppVersion);
        assertEquals("10001", UserParams.INSTANCE.getUser_id());
        assertEquals(user.token, UserParams.INSTANCE.getS_token());
        assertEquals("13800000001", UserParams.INSTANCE.getTel_no());
        // Mode 0 is MODE_PRIVATE. The "user" file keeps the id and token that the application
        // reads back at start, as the gate test shows.
        SharedPreferences sp = login.getSharedPreferences("user", 0);
        assertEquals("10001", sp.getString("user_id", null));
        assertEquals(user.token, sp.getString("s_token", null));
    }

    @Test
    public void eachBadInputShowsItsToastAndSendsNothing() {
        Activity login = TestSupport.start(LoginActivity.class, new Intent());
        // Each row holds a phone, a password and the expected toast. In order they cover an empty
        // phone, an empty password, a non-alphanumeric character and a five-character password,
        // all on one screen.
        String[][] cases = {
                {"", "abc123", "请输入手机号"},
                {"13800000001", "", "请输入密码"},
                {"13800000001", "abc-123", "密码只能由字母和数字组成"},
                {"13800000001", "abc12", "密码长度为6-16位"},
        };
        for (String[] c : cases) {
            type(login, R.id.et_login_phone, c[0], R.id.et_login_pwd, c[1], R.id.btn_login);
            // Each case reads the latest toast right after type idles the looper, so each click
            // must have shown its own toast by then.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // sendRequest shows its loading dialog at once: none was shown
        assertNull(ShadowDialog.getLatestDialog());
        // The screen still being open confirms that no case logged in.
        assertFalse(login.isFinishing());
    }

    /** The string filters answer true when a character of their kind stands anywhere, even alone. */
    @Test
    public void filtersFindACharacterOfTheirKind() {
        assertTrue(StringUtil.ChineseFilter("中") && StringUtil.EnglishAndNumberFilter("a") && StringUtil.NumberFilter("7"));
        assertTrue(StringUtil.ChineseFilter("ab中") && StringUtil.EnglishAndNumberFilter("中a") && StringUtil.NumberFilter("ab7"));
        // Every false case holds no character of the tested kind: no Chinese, only Chinese with a
        // full-width mark, and no digit.
        assertFalse(StringUtil.ChineseFilter("ab") || StringUtil.EnglishAndNumberFilter("中！") || StringUtil.NumberFilter("ab"));
    }

    @Test
    public void registerThenLogsTheNewUserIn() {
        Activity login = TestSupport.start(LoginActivity.class, new Intent());
        // The register button, clicked with empty fields, must start RegisterActivity for result
        // with request code 1001.
        type(login, R.id.et_login_phone, "", R.id.et_login_pwd, "", R.id.btn_register);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        // The register screen is started with the very intent log-in sent, so its extras are kept.
        Activity register = TestSupport.start(RegisterActivity.class, started.intent);
        register.findViewById(R.id.tv_register_agreement).performClick();
        assertEquals(AgreementActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        type(register, R.id.et_register_phone, "13900000009", R.id.et_register_pwd, "pass123", R.id.btn_register_submit);
        TestSupport.waitUntil(register::isFinishing);
        assertNotNull(StandInServer.store().userByMobile("13900000009"));

        // Delivering the register screen's result code and intent back to log-in makes it log the
        // new user in. This is checked by the 2001 result and the stored phone.
        shadowOf(login).receiveResult(started.intent, shadowOf(register).getResultCode(),
                shadowOf(register).getResultIntent());
        TestSupport.waitUntil(login::isFinishing);
        assertEquals(2001, shadowOf(login).getResultCode());
        assertEquals("13900000009", UserParams.INSTANCE.getTel_no());
    }

    @Test
    public void gateOpensLogInWhenNobodyIsLoggedIn() {
        Activity main = TestSupport.start(MainActivity.class, new Intent());
        main.findViewById(R.id.btn_tab_user).performClick();
        // The pocket entry on the user tab is gated: with nobody logged in it starts
        // LoginActivity.
        main.findViewById(R.id.layout_pocket).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // a user saved at log-in is held again when the app starts, and passes the gate
        EvtaVelApp app = (EvtaVelApp) RuntimeEnvironment.getApplication();
        // user_id and mobile_no are written with commit, then app.onCreate is run again so the
        // application reloads them into UserParams as at a real start.
        app.getSharedPreferences("user", 0).edit().putString("user_id", "10001")
                .putString("mobile_no", "13800000001").commit();
        app.onCreate();
        assertTrue(UserParams.INSTANCE.checkLogin(main));
        assertEquals("13800000001", UserParams.INSTANCE.getTel_no());
        // checkLogin passed without starting an activity, so nothing is queued.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void agreementAndRentFlowLoadTheirPageFromTheServerHost() {
        // Both pages share one check. The title depends on the class, and the WebView's last URL
        // must begin with the server.host system property.
        for (Class<? extends Activity> type : new Class[] {AgreementActivity.class, CarRentFlowActivity.class}) {
            Activity page = TestSupport.start(type, new Intent());
            String title = ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
            assertEquals(type == AgreementActivity.class ? "用户协议" : "租车须知", title);
            String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("http://" + System.getProperty("server.host") + "/"));
        }
    }
}
