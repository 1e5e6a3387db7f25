/*
 * Hosts two tabs, service and user, as fragments in one container, plus a button that opens the
 * car-share map. Both fragments are added once in onCreate with the user tab hidden. The tab
 * buttons only swap which one is shown, so each fragment keeps its state across switches. On a
 * first launch the activity opens the guide instead and closes itself.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.view.View;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.idn.R;
import com.evtavel.idn.fragment.ServiceFragment;
import com.evtavel.idn.fragment.UserFragment;
import com.evtavel.idn.util.ActivityUtil;
import com.evtavel.idn.util.PrefUtil;

/**
 * 首页：服务、我的两个页面，以及共享汽车入口
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private ServiceFragment serviceFragment;
    private UserFragment userFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 首次启动先看引导页，引导页最后一页再进入首页
        if (PrefUtil.getInt(this, "guide_shown") != 1) {
            PrefUtil.saveInt(this, "guide_shown", 1);
            ActivityUtil.startActivity(mContext, GuideActivity.class);
            finish();
            // Returning here skips setView, so this instance never creates the fragments or the
            // tab listeners.
            return;
        }
        setView(R.layout.activity_main);

        findViewById(R.id.btn_tab_service).setOnClickListener(this);
        findViewById(R.id.btn_tab_user).setOnClickListener(this);
        findViewById(R.id.btn_car_share).setOnClickListener(this);

        serviceFragment = new ServiceFragment();
        userFragment = new UserFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, serviceFragment)
                .add(R.id.main_container, userFragment)
                .hide(userFragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tab_service:
                getSupportFragmentManager().beginTransaction()
                        .show(serviceFragment)
                        .hide(userFragment)
                        .commit();
                break;
            case R.id.btn_tab_user:
                getSupportFragmentManager().beginTransaction()
                        .show(userFragment)
                        .hide(serviceFragment)
                        .commit();
                break;
            case R.id.btn_car_share:
                ActivityUtil.startActivity(mContext, CarShareMapActivity.class);
                break;
        }
    }
}
