/*
 * Registers each fragment with the default EventBus for its whole lifetime, from onCreate until
 * onDestroy.
 */
package com.evtavel.idn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evtavel.idn.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 页面片段的基类：存在期间注册到EventBus，子类重写onEventMainThread处理事件
 */
public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register in onCreate, so the bus keeps no reference to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(BaseEvent event) {
    }
}
