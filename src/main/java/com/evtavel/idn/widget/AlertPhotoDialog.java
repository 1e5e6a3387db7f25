package com.evtavel.idn.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavel.idn.R;

/**
 * 带图片的提示对话框：图片、标题（可无）、内容、确定按钮和可选的取消按钮
 */
public class AlertPhotoDialog extends Dialog implements View.OnClickListener {

    private OnDialogButtonClickListener listener;

    /**
     * @param title       标题，为空时不显示
     * @param msg         提示内容
     * @param confirmText 确定按钮文字
     * @param cancelText  取消按钮文字，为null时只有确定按钮
     * @param drawableRes 图片资源
     */
    public AlertPhotoDialog(Context context, String title, String msg, String confirmText, String cancelText, int drawableRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_photo);

        ((ImageView) findViewById(R.id.img_alert_photo)).setImageResource(drawableRes);
        TextView tv_alert_title = (TextView) findViewById(R.id.tv_alert_title);
        if (TextUtils.isEmpty(title)) {
            tv_alert_title.setVisibility(View.GONE);
        } else {
            tv_alert_title.setText(title);
        }
        ((TextView) findViewById(R.id.tv_alert_msg)).setText(msg);

        Button btn_alert_confirm = (Button) findViewById(R.id.btn_alert_confirm);
        btn_alert_confirm.setText(confirmText);
        btn_alert_confirm.setOnClickListener(this);

        Button btn_alert_cancel = (Button) findViewById(R.id.btn_alert_cancel);
        if (cancelText != null) {
            btn_alert_cancel.setText(cancelText);
            btn_alert_cancel.setOnClickListener(this);
        } else {
            btn_alert_cancel.setVisibility(View.GONE);
        }
    }

    public void setSampleDialogListener(OnDialogButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.btn_alert_confirm) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }

    /**
     * 按钮点击回调
     */
    public interface OnDialogButtonClickListener {
        void onConfirm();

        void onCancel();
    }
}
