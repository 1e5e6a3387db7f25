/*
 * Gives single-choice behaviour to RadioButtons nested at any depth inside a LinearLayout. After
 * inflation it collects the buttons once and attaches one shared listener; when a button becomes
 * checked, setCheckedId unchecks the others, updates checkedId and notifies the group listener.
 * The isChanging flag stops the group's own setChecked calls from coming back through that
 * listener.
 */
package com.evtavel.idn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选按钮组：RadioButton 可以放在子布局里（系统 RadioGroup 只管直接子控件）
 * 布局加载完成后递归找出所有 RadioButton，同时只有一个被选中
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * Filled once in onFinishInflate, so only buttons present after inflation take part.
     */
    private final List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * -1 means no button is checked.
     */
    private int checkedId = -1;
    /**
     * True while setCheckedId is updating buttons; the child listener ignores events during that
     * time.
     */
    private boolean isChanging = false;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking fires this listener too and is ignored, so only a newly checked button
            // drives the change.
            if (isChanging || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId(), true);
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after all child views exist, so nested buttons can be found.
        findRadioButtons(this);
    }

    /**
     * 递归查找子布局中的 RadioButton
     */
    private void findRadioButtons(ViewGroup group) {
        // Depth-first, in layout order.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) child;
                radioButtons.add(radioButton);
                if (radioButton.isChecked()) {
                    // If several buttons start checked, the last one found sets checkedId.
                    checkedId = radioButton.getId();
                }
                // Replaces any listener already set on the button.
                radioButton.setOnCheckedChangeListener(childListener);
            } else if (child instanceof ViewGroup) {
                findRadioButtons((ViewGroup) child);
            }
        }
    }

    /**
     * 选中 id 对应的按钮，其它按钮取消选中；notify 为 true 时回调监听
     */
    private void setCheckedId(int id, boolean notify) {
        isChanging = true;
        for (RadioButton radioButton : radioButtons) {
            // Example: for buttons A, B and C with id = B, A and C become unchecked and B checked.
            // An id no button has unchecks all of them, yet checkedId still becomes that id.
            radioButton.setChecked(radioButton.getId() == id);
        }
        isChanging = false;
        // Set after the loop, so a listener called below reads the new id.
        checkedId = id;
        if (notify && onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    /**
     * 选中按钮但不回调监听
     */
    public void setCheckWithoutNotif(int id) {
        setCheckedId(id, false);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
