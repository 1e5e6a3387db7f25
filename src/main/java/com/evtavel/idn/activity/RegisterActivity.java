/*
 * Registers a new account and returns the credentials to the page that opened it. The submit
 * button runs checkInput, and only a passing check calls register, which builds the request and
 * sends it through HttpLogic. The response callback puts the trimmed phone number and the typed
 * password into a result intent and closes the page. The agreement link opens AgreementActivity.
 */
package com.evtavel.idn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.common.security.MD5;
import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.util.ActivityUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面：输入手机号和密码，注册(A100)成功后把手机号和密码以结果2002交回登录页面
 */
public class RegisterActivity extends BaseActivity {
    private EditText et_register_phone;
    private EditText et_register_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_register);

        ((TextView) findViewById(R.id.tv_title)).setText("注册");
        final View left_btn = findViewById(R.id.img_title_left);
        left_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        et_register_phone = (EditText) findViewById(R.id.et_register_phone);
        et_register_pwd = (EditText) findViewById(R.id.et_register_pwd);
        findViewById(R.id.btn_register_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation shows at most one toast and blocks the request on any failure.
                if (checkInput()) {
                    register();
                }
            }
        });
        findViewById(R.id.tv_register_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mContext, AgreementActivity.class);
            }
        });
    }

    /**
     * 向服务端注册用户
     */
    private void register() {
        // Both values are trimmed and kept as finals, so the callback returns exactly what was
        // checked and sent. For example, " abc123 " becomes "abc123".
        final String phoneNo = et_register_phone.getText().toString().trim();
        final String pwd = et_register_pwd.getText().toString().trim();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("req_code", "A100");
            jsonObject.put("mobile_no", phoneNo);
            // Only the MD5 digest goes into the request, and the plain value stays in the local
            // variable for the result.
            jsonObject.put("login_pwd", MD5.getMD5Code(pwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HttpLogic(this).sendRequest("http://203.0.113.10:8844/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> map, String tag) {
                // 登录页面用这两个值直接登录，所以密码是明文
                Intent intent = new Intent();
                intent.putExtra("mobile_no", phoneNo);
                intent.putExtra("login_pwd", pwd);
                setResult(2002, intent);
                finish();
            }
        });
    }

    /**
     * 检查手机号和密码（与登录页面相同的检查）
     */
    private boolean checkInput() {
        // Checks stop at the first failure, in this order: empty phone, empty password, characters
        // other than ASCII letters and digits, then a length outside 6 to 16 inclusive. For
        // example, "abc12" passes the character check but fails on length 5, while "abc_1234"
        // fails on the underscore.
        if (TextUtils.isEmpty(et_register_phone.getText().toString().trim())) {      // 手机号为空
            ToastUtil.showToast(R.string.toast_phone_is_null);
        } else if (TextUtils.isEmpty(et_register_pwd.getText().toString().trim())) { // 密码为空
            ToastUtil.showToast(R.string.toast_pwd_is_null);
        } else if (!et_register_pwd.getText().toString().trim().matches("^[A-Za-z0-9]+$")) { // 密码不合法
            ToastUtil.showToast(R.string.toast_pwd_illegal);
        } else if (et_register_pwd.getText().toString().trim().length() < 6 ||
                et_register_pwd.getText().toString().trim().length() > 16) { // 密码长度不合法
            ToastUtil.showToast(R.string.toast_pwd_length_illegal);
        } else {
            return true;
        }

        return false;
    }
}
