/*
 * Binds the deposit pay screen's eight view fields to their views by id and clears them again. The
 * one-argument constructor uses the activity's decor view as the search root, and the two-argument
 * form does the lookups. Each lookup fails if the id is absent or the view has another class.
 * unbind may run only once: it nulls target first, so a second call throws.
 */
package com.evtavel.idn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavel.idn.R;

public class DepositPayActitviy_ViewBinding implements Unbinder {
  private DepositPayActitviy target;

  @UiThread
  public DepositPayActitviy_ViewBinding(DepositPayActitviy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositPayActitviy_ViewBinding(DepositPayActitviy target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or of the wrong
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgTitleLeft = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'imgTitleLeft'", ImageView.class);
    target.tvReturnableDeposit = Utils.findRequiredViewAsType(source, R.id.tv_returnable_deposit, "field 'tvReturnableDeposit'", TextView.class);
    target.imgWxpayChecked = Utils.findRequiredViewAsType(source, R.id.img_wxpay_checked, "field 'imgWxpayChecked'", ImageView.class);
    target.layoutWxpay = Utils.findRequiredViewAsType(source, R.id.layout_wxpay, "field 'layoutWxpay'", LinearLayout.class);
    target.imgAlipayChecked = Utils.findRequiredViewAsType(source, R.id.img_alipay_checked, "field 'imgAlipayChecked'", ImageView.class);
    target.layoutAlipay = Utils.findRequiredViewAsType(source, R.id.layout_alipay, "field 'layoutAlipay'", LinearLayout.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositPayActitviy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw instead of passing
    // silently.
    this.target = null;

    target.tvTitle = null;
    target.imgTitleLeft = null;
    target.tvReturnableDeposit = null;
    target.imgWxpayChecked = null;
    target.layoutWxpay = null;
    target.imgAlipayChecked = null;
    target.layoutAlipay = null;
    target.btnPay = null;
  }
}
