/*
 * Logs a user in by phone number and password. A login tap first passes checkInput, then login
 * sends the number, the MD5 hash of the trimmed password and device details in request A101. The
 * response's userinfo, with the top-level s_token copied in, is written by saveUserInfo to the
 * private "user" SharedPreferences and to the UserParams singleton, after which a LoginEvent is
 * posted, result 2001 is set and the screen closes. Registration is started for result 1001, and
 * when it returns result 2002 the returned number and password are filled in and login runs at
 * once.
 */
package com.evtavel.idn.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.common.security.MD5;
import com.evtavel.common.utils.StatusBarUtils;
import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.application.PhoneParams;
import com.evtavel.idn.event.LoginEvent;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.util.ChargeStatus;
import com.evtavel.idn.util.UserParams;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {


    /**
     * Input fields bound from the layout by ButterKnife; both are read trimmed.
     */
    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.et_login_pwd)
    EditText et_login_pwd;
    /**
     * Opened in initData and used only by saveUserInfo after a successful response.
     */
    private SharedPreferences sp;
    private HttpLogic httpLogic;
    /**
     * Singleton that saveUserInfo clears and refills on each login.
     */
    private UserParams user = UserParams.INSTANCE;

    private String uuid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_login, "type_background");
        // initView runs before initData; it touches only the bound fields, not httpLogic or sp.
        initView();
        initData();
        StatusBarUtils.changeStatusBarDarkMode(getWindow());
    }

    private void initData() {
        httpLogic = new HttpLogic(this);

        /*数据存到共享参数中，sp*/
        sp = getSharedPreferences("user" , MODE_PRIVATE);
    }


    private void initView() {
        // A phone number passed in by the caller is prefilled, and focus moves to the password
        // field.
        String login_phone = getIntent().getStringExtra("login_phone");
        if(!TextUtils.isEmpty(login_phone)) {
            et_login_phone.setText(login_phone);
            et_login_pwd.requestFocus();
        }
    }


    @OnClick({R.id.btn_login, R.id.btn_forget_pwd, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:             //登录

                // The request is sent only when every input check passes; otherwise checkInput has
                // already shown a toast.
                if (checkInput()) {
                    login();
                }

                break;
            case R.id.btn_forget_pwd:        //找回密码
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.btn_register:          //注册
                // Started for a result so that onActivityResult can log in with the newly
                // registered account.
                startActivityForResult(new Intent(this, RegisterActivity.class), 1001);
                break;
        }
    }

    /**
     * 实际从服务端请求登录数据
     */
    private void login() {
        try {
            String phoneNo = et_login_phone.getText().toString().trim();
            // Only the MD5 hash of the trimmed password is sent.
            String pwd = MD5.getMD5Code(et_login_pwd.getText().toString().trim());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("req_code", "A101");
            jsonObject.put("mobile_no", phoneNo);
            jsonObject.put("login_pwd", pwd);
            jsonObject.put("device_uuid", PhoneParams.getDeviceUUID(this));
            jsonObject.put("log_mobile", phoneNo);
            jsonObject.put("log_mobile_type", "android");
            jsonObject.put("log_app_version", PhoneParams.getAppVersion(this));
            jsonObject.put("log_app_ip", "19.598.56.95");
            jsonObject.put("log_mobile_version", Build.VERSION.RELEASE);
            jsonObject.put("log_mobile_os", "android");
            httpLogic.sendRequest("http://203.0.113.10:8844/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {
                @Override
                public void onResponse(Map<String, Object> map, String tag) {
                    //              mobile_no, deposit_money, user_name, sex, user_id, picture
                    Log.d("tag", "login----------");
                    /*用sp存储用户数据*/
                    Map m = (Map) map.get("userinfo");
                    // saveUserInfo reads s_token from the userinfo map, so the top-level token is
                    // copied in first; a missing token becomes an empty string.
                    m.put("s_token", map.get("s_token") == null ? "" : map.get("s_token").toString());
                    saveUserInfo(m);
                    EventBus.getDefault().post(new LoginEvent());
                    // Result 2001 tells the caller that login succeeded, before this screen
                    // closes.
                    setResult(2001);
                    finish();
                }
            });
        } catch (JSONException e) {
            // A JSONException is only logged, and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * 保存用户数据
     */
    private void saveUserInfo(Map<String, Object> map) {
        // Persists the profile and mirrors it into UserParams. An empty user_name is stored as
        // 未设置; sex 1 becomes 男, 2 becomes 女 and any other value 保密; a missing picture becomes 0.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("mobile_no", map.get("mobile_no").toString());
        editor.putString("deposit_money", map.get("deposit_money").toString());
        editor.putString("user_name", TextUtils.isEmpty(map.get("user_name").toString()) ? "未设置" : map.get("user_name").toString());
        editor.putString("sex", map.get("sex").toString().equals("1") ? "男" : (map.get("sex").toString().equals("2") ? "女" : "保密"));
        editor.putString("user_id", map.get("user_id").toString());
        editor.putString("s_token", map.get("s_token") == null ? "" : map.get("s_token").toString());
        editor.putInt("picture", map.get("picture") == null ? 0 : Integer.valueOf(map.get("picture").toString()));
        // commit writes synchronously, so the values are saved before the LoginEvent is posted.
        editor.commit();

        // Clearing first drops any fields left from a previous user; deposit_money is kept only in
        // preferences, not in UserParams.
        user.clear();
        user.setTel_no(map.get("mobile_no").toString());
        user.setCust_alias(TextUtils.isEmpty(map.get("user_name").toString()) ? "未设置" : map.get("user_name").toString());
        user.setSex(map.get("sex").toString().equals("1") ? "男" : (map.get("sex").toString().equals("2") ? "女" : "保密"));
        user.setUser_id(map.get("user_id").toString());
        user.setS_token(map.get("s_token") == null ? "" : map.get("s_token").toString());
        user.setPicture(map.get("picture") == null ? 0 : Integer.valueOf(map.get("picture").toString()));

        // Charging status is set to 3002 on each login.
        ChargeStatus.INSTANCE.setStatus(3002);
    }

    /**
     * 检查手机号和密码
     */
    private boolean checkInput() {
        // Checks run in order and stop at the first failure, each with its own toast: empty phone,
        // empty password, non-alphanumeric password, then length outside 6 to 16; abc12 passes the
        // pattern but fails the length check.
        if (TextUtils.isEmpty(et_login_phone.getText().toString().trim())) {      // 手机号为空
            ToastUtil.showToast(R.string.toast_phone_is_null);
        } else if (TextUtils.isEmpty(et_login_pwd.getText().toString().trim())) { // 密码为空
            ToastUtil.showToast(R.string.toast_pwd_is_null);
        } else if (!et_login_pwd.getText().toString().trim().matches("^[A-Za-z0-9]+$")) { // 密码不合法
            ToastUtil.showToast(R.string.toast_pwd_illegal);
        } else if (et_login_pwd.getText().toString().trim().length() < 6 ||
                et_login_pwd.getText().toString().trim().length() > 16) { // 密码长度不合法
            ToastUtil.showToast(R.string.toast_pwd_length_illegal);
        } else {
            return true;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 2002 is handled, whatever the request code. The returned number and password
        // skip checkInput and go straight to login, so data must be non-null in that case.
        if(resultCode == 2002) {
            et_login_phone.setText(data.getStringExtra("mobile_no"));
            et_login_pwd.setText(data.getStringExtra("login_pwd"));
            login();
        }
    }
}
