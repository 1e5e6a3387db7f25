/*
 * Shows the operation-flow screen on the shared title-only layout, and its only action returns
 * through the title-bar image.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.idn.R;

/**
 * 使用操作流程页面，只有标题和返回
 */
public class OperationFlowActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_title_only);

        ((TextView) findViewById(R.id.tv_title)).setText("操作流程");
        final View left_btn = findViewById(R.id.img_title_left);
        left_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The title image reuses the normal back handling instead of calling finish
                // directly.
                onBackPressed();
            }
        });

    }
}
