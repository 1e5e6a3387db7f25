package com.evtavel.idn.widget;

import android.content.Context;
import android.widget.ImageView;

import com.evtavel.idn.R;

/**
 * 带图片的提示对话框：图片、标题（可无）、内容、确定按钮和可选的取消按钮
 */
public class AlertPhotoDialog extends AlertDialog {

    /**
     * @param title       标题，为空时不显示
     * @param msg         提示内容
     * @param confirmText 确定按钮文字
     * @param cancelText  取消按钮文字，为null时只有确定按钮
     * @param drawableRes 图片资源
     */
    public AlertPhotoDialog(Context context, String title, String msg, String confirmText, String cancelText, int drawableRes) {
        super(context, R.layout.dialog_alert_photo, confirmText, cancelText, title, msg, cancelText != null);
        ((ImageView) findViewById(R.id.img_alert_photo)).setImageResource(drawableRes);
    }

    /**
     * 按钮点击回调
     */
    public interface OnDialogButtonClickListener extends AlertDialog.OnDialogButtonClickListener {
    }
}
