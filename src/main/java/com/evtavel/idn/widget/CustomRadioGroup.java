/*
 * Extends RadioGroup with a switch that makes the group take every touch before its buttons see
 * it.
 */
package com.evtavel.idn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RadioGroup;

/**
 * 可设置是否把触摸事件交给按钮的 RadioGroup
 */
public class CustomRadioGroup extends RadioGroup {

    private boolean isDispatch = true;

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param dispatch true 按钮可以点击，false 拦截所有触摸事件
     */
    public void setDispatch(boolean dispatch) {
        this.isDispatch = dispatch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With dispatch off, the group intercepts every event, so the buttons never get clicks;
        // with it on, RadioGroup's normal behaviour applies.
        return !isDispatch || super.onInterceptTouchEvent(ev);
    }
}
