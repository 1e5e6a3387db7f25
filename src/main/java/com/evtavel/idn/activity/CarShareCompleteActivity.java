/*
 * Turns the JSON object passed as the "bundle" string extra into one "key: value" line per field
 * and shows it under a fixed title. Text that is not a JSON object is shown as it is.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.idn.R;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 还车完成页面：把 "bundle"（还车(RC)应答的 data，JSON 字符串）中的订单字段逐行显示为 "键: 值"
 */
public class CarShareCompleteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_car_share_complete);

        ((TextView) findViewById(R.id.tv_title)).setText("订单完成");
        final View left_btn = findViewById(R.id.img_title_left);
        left_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String bundle = getIntent().getStringExtra("bundle");
        StringBuilder builder = new StringBuilder();
        try {
            JSONObject order = new JSONObject(bundle);
            Iterator<String> keys = order.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A newline goes only between entries, so {"fee":12.5,"min":30} becomes the two
                // lines fee: 12.5 and min: 30 with no trailing break. An empty object shows
                // nothing.
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                // Nested objects and arrays appear as their JSON text, and a JSON null appears as
                // "null".
                builder.append(key).append(": ").append(order.get(key).toString());
            }
        } catch (JSONException e) {
            // 不是 JSON 对象时原样显示
            builder.append(bundle);
        }
        ((TextView) findViewById(R.id.tv_complete_order)).setText(builder.toString());
    }
}
