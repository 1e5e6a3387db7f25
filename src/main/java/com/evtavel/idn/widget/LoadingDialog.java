/*
 * Shows a title-less dialog with the dialog_loading layout; the type argument is not read here.
 */
package com.evtavel.idn.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.evtavel.idn.R;

/**
 * 加载对话框：一个转动的进度圈，无标题
 * type 为 "gif" 或 "rotate"，两者显示同一个进度圈
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
    }
}
