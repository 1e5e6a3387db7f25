/*
 * Fills a profile page from the shared user object, copying its alias, phone number and sex into
 * three text views once, in onCreate.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.idn.R;
import com.evtavel.idn.util.UserParams;

/**
 * 个人信息页面：显示当前用户的昵称、手机号和性别
 */
public class PersonalInfoActivity extends BaseActivity {
    /**
     * Taken when the field is initialised, and no code refreshes the views later, so changes made
     * while the page is open appear only after it is recreated.
     */
    private UserParams user = UserParams.INSTANCE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_personal_info);

        ((TextView) findViewById(R.id.tv_title)).setText("个人信息");
        final View left_btn = findViewById(R.id.img_title_left);
        left_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.tv_personal_name)).setText(user.getCust_alias());
        ((TextView) findViewById(R.id.tv_personal_phone)).setText(user.getTel_no());
        ((TextView) findViewById(R.id.tv_personal_sex)).setText(user.getSex());
    }
}
