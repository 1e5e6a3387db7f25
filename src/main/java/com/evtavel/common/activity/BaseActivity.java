package com.evtavel.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.evtavel.idn.R;

/**
 * 所有页面的基类：保存mContext，设置布局并绑定ButterKnife
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Null until onCreate has run, so subclasses should read it only after super.onCreate.
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * 设置布局，并绑定布局中的控件
     */
    protected void setView(int layout) {
        setContentView(layout);
        // Binding must come after setContentView, because ButterKnife looks up views in the layout
        // that was just set.
        ButterKnife.bind(this);
    }

    /**
     * 设置布局，type_background 时窗口背景为白色，type_null 不做其它处理
     */
    protected void setView(int layout, String type) {
        // Any other type, including null, skips the background change; calling equals on the
        // literal avoids a null check.
        if ("type_background".equals(type)) {
            getWindow().setBackgroundDrawableResource(R.color.bg_white);
        }
        setView(layout);
    }

    /**
     * 返回 View（新版 SDK 的泛型 findViewById 传给 PopupWindow.showAtLocation 时无法确定重载）
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
