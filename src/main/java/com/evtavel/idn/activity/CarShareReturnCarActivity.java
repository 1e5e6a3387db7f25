/*
 * Return-car intro screen: it sets its title, starts the frame animation held as iv_anim's
 * background, and opens CarShareReturnLockActivity on submit, while the back icon simply goes
 * back.
 */
package com.evtavel.idn.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.idn.R;
import com.evtavel.idn.util.ActivityUtil;

/**
 * 还车
 */
public class CarShareReturnCarActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    /**
     * Private field set to this in onCreate and used to start the lock screen; it hides any
     * same-named field from BaseActivity.
     */
    private Context mContext;
    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_car_share_return_car);
        mContext = this;

        initViews();
    }

    private void initViews() {
        tvTitle.setText("还车");

        // The cast requires iv_anim's background to be an AnimationDrawable or ClassCastException
        // is thrown; no background yields null, which the check below skips.
        animationDrawable = (AnimationDrawable) ivAnim.getBackground();
        // 为AnimationDrawable添加动画
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            // 启动动画。
            animationDrawable.start();
        }
    }

    @OnClick({R.id.img_title_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_title_left:
                onBackPressed();
                break;
            case R.id.btn_submit:
                ActivityUtil.startActivity(mContext,CarShareReturnLockActivity.class);
                break;
        }
    }
}
