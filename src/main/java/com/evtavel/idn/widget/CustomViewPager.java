/*
 * Extends ViewPager with a switch that turns off swipe paging while leaving programmatic page
 * changes working.
 */
package com.evtavel.idn.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可设置是否响应滑动翻页的 ViewPager
 */
public class CustomViewPager extends ViewPager {

    private boolean isDispatch = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param dispatch true 可以滑动翻页，false 不处理滑动（只能由代码翻页）
     */
    public void setDispatch(boolean dispatch) {
        this.isDispatch = dispatch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When off, the pager never intercepts, so child views still get their touches.
        return isDispatch && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When off, the pager consumes no touch, so no drag moves the pages.
        return isDispatch && super.onTouchEvent(ev);
    }
}
