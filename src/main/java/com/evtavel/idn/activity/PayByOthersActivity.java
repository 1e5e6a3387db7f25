/*
 * Shows the pay-for-others screen on the title-only layout, and turns the title bar's right text
 * button into a link to the payment-record page.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.idn.R;
import com.evtavel.idn.util.ActivityUtil;

/**
 * 代人付款页面：标题、返回，以及标题栏右侧的代付记录入口
 */
public class PayByOthersActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_title_only);

        ((TextView) findViewById(R.id.tv_title)).setText("代人付款");
        final View left_btn = findViewById(R.id.img_title_left);
        left_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The left image simply runs the normal back handling.
                onBackPressed();
            }
        });
        TextView right_btn = (TextView) findViewById(R.id.btn_title_right);
        // Visibility, label and listener are set in code because this view belongs to the shared
        // title-only layout that the plain pages also use.
        right_btn.setVisibility(View.VISIBLE);
        right_btn.setText("代付记录");
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mContext, PayByOthersRecordActivity.class);
            }
        });

    }
}
