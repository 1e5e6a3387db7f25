/*
 * Shows a dialog filled from a layout, with an optional title, a message, a confirm button and an
 * optional cancel button. Clicks dismiss the dialog and then call the listener set through
 * setSampleDialogListener. Subclasses pass their own layout through the protected constructor.
 */
package com.evtavel.idn.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evtavel.idn.R;

/**
 * 提示对话框：标题（可无）、内容、确定按钮和可选的取消按钮
 */
public class AlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Null until setSampleDialogListener is called; a click then only dismisses the dialog.
     */
    private OnDialogButtonClickListener listener;

    /**
     * @param msg        提示内容
     * @param showCancel 是否显示取消按钮
     */
    public AlertDialog(Context context, String msg, boolean showCancel) {
        // Uses the default button texts and no title.
        this(context, "确定", "取消", null, msg, showCancel);
    }

    /**
     * @param confirmText 确定按钮文字
     * @param cancelText  取消按钮文字
     * @param title       标题，为空时不显示
     * @param msg         提示内容
     * @param showCancel  是否显示取消按钮
     */
    public AlertDialog(Context context, String confirmText, String cancelText, String title, String msg, boolean showCancel) {
        this(context, R.layout.dialog_alert, confirmText, cancelText, title, msg, showCancel);
    }

    /**
     * @param layout 含 tv_alert_title、tv_alert_msg、btn_alert_confirm、btn_alert_cancel 的布局
     */
    protected AlertDialog(Context context, int layout, String confirmText, String cancelText, String title, String msg, boolean showCancel) {
        super(context);
        // This must come before setContentView, because Android refuses window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);

        // Each id must exist in the given layout, or these lookups return null and the calls below
        // fail.
        TextView tv_alert_title = (TextView) findViewById(R.id.tv_alert_title);
        // Both null and "" hide the title.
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
        // A hidden cancel button gets no click listener.
        if (showCancel) {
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
        // Dismissing first lets the listener safely open another dialog.
        dismiss();
        if (listener == null) {
            return;
        }
        // Any view other than the confirm button is treated as cancel.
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
