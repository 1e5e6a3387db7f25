/*
 * Shows a screen on the shared title-only layout, titled with the station_name extra, with a back
 * button that behaves like the system back key. If the extra is missing, the title is left empty.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.idn.R;

/**
 * 网点找车页面（以 station_id、station_name 打开），标题显示网点名称，只有标题和返回
 */
public class CarShareFindCarActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_title_only);

        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("station_name"));
        final View left_btn = findViewById(R.id.img_title_left);
        left_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the activity's normal back handling, which finishes it by default.
                onBackPressed();
            }
        });

    }
}
