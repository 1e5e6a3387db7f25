/*
 * Shows AlertPhotoDialog instances with an image and two button texts, with or without a title.
 */
package com.evtavel.idn.util;

import android.content.Context;

import com.evtavel.idn.widget.AlertPhotoDialog;

/**
 * 带图片的对话框工具
 */
public class PhotoDialogHelper {

    /**
     * 带标题、图片的两按钮对话框
     */
    public static void alertPhotoDialog(Context context, String confirmText, String cancelText, String title, String msg,
                                        int drawableRes, AlertPhotoDialog.OnDialogButtonClickListener listener) {
        // The constructor's argument order differs from this method's: title and msg come before
        // the two button texts.
        AlertPhotoDialog dialog = new AlertPhotoDialog(context, title, msg, confirmText, cancelText, drawableRes);
        dialog.setSampleDialogListener(listener);
        dialog.show();
    }

    /**
     * 无标题、带图片的两按钮对话框（两个按钮都是确认类操作）
     */
    public static void alertTwoConfirmDialog(Context context, String confirmText, String cancelText, String msg,
                                             int drawableRes, AlertPhotoDialog.OnDialogButtonClickListener listener) {
        // A null title hides the title view. A null cancelText would hide the cancel button,
        // because AlertPhotoDialog shows it only when the text is not null.
        AlertPhotoDialog dialog = new AlertPhotoDialog(context, null, msg, confirmText, cancelText, drawableRes);
        dialog.setSampleDialogListener(listener);
        dialog.show();
    }
}
