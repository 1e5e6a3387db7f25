/*
 * Creates and shows the app's alert, confirm and loading dialogs in one call each. Alert and
 * confirm dialogs dismiss themselves on click.
 */
package com.evtavel.idn.util;

import android.content.Context;

import com.evtavel.idn.widget.AlertDialog;
import com.evtavel.idn.widget.LoadingDialog;

/**
 * 对话框工具
 */
public class DialogHelper {
    /**
     * 登录提示框是否正在显示（避免重复弹出）
     */
    public static boolean isShowLoginDialog = false;

    /**
     * 只有确定按钮的提示框
     */
    public static void alertDialog(Context context, String msg) {
        // With no listener set, either button only closes the dialog.
        AlertDialog dialog = new AlertDialog(context, msg, false);
        dialog.show();
    }

    /**
     * 确定、取消两个按钮的确认框
     */
    public static void confirmDialog(Context context, String msg, AlertDialog.OnDialogButtonClickListener listener) {
        AlertDialog dialog = new AlertDialog(context, msg, true);
        dialog.setSampleDialogListener(listener);
        dialog.show();
    }

    /**
     * 显示并返回加载框
     */
    public static LoadingDialog loadingDialog(Context context, String msg) {
        // Always uses the "rotate" type; the caller owns the returned dialog and must dismiss it.
        LoadingDialog dialog = new LoadingDialog(context, "rotate");
        dialog.show();
        return dialog;
    }
}
