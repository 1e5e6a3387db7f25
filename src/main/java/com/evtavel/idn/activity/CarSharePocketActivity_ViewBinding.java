/*
 * Binds CarSharePocketActivity's title, money text views and three row layouts to its fields, and
 * sends clicks on six views to its onViewClicked. The constructor finds every view in source and
 * stores each clicked view in its own field. unbind clears the activity's fields, removes those
 * click listeners and refuses to run twice.
 */
package com.evtavel.idn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavel.idn.R;

public class CarSharePocketActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private CarSharePocketActivity target;

  private View view2131755277;

  private View view2131755282;

  private View view2131755285;

  private View view2131755287;

  private View view2131755275;

  private View view2131755196;

  @UiThread
  public CarSharePocketActivity_ViewBinding(CarSharePocketActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSharePocketActivity_ViewBinding(final CarSharePocketActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is missing, and the description string appears in that
    // error. The same view is then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'onViewClicked'");
    target.btnTitleRight = Utils.castView(view, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
    view2131755277 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked with the clicked view, so that method must
        // tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvPocketTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_pocket_total_money, "field 'tvPocketTotalMoney'", TextView.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_discounts, "field 'rlDiscounts' and method 'onViewClicked'");
    target.rlDiscounts = Utils.castView(view, R.id.rl_discounts, "field 'rlDiscounts'", RelativeLayout.class);
    view2131755282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voucher, "field 'rlVoucher' and method 'onViewClicked'");
    target.rlVoucher = Utils.castView(view, R.id.rl_voucher, "field 'rlVoucher'", RelativeLayout.class);
    view2131755285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deposit, "field 'rlDeposit' and method 'onViewClicked'");
    target.rlDeposit = Utils.castView(view, R.id.rl_deposit, "field 'rlDeposit'", RelativeLayout.class);
    view2131755287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image and the submit button have no field; they are looked up only to attach a
    // listener.
    view = Utils.findRequiredView(source, R.id.img_title_left, "method 'onViewClicked'");
    view2131755275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131755196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSharePocketActivity target = this.target;
    // Every stored view is non-null here once the constructor has completed, so the listener
    // removal below cannot fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnTitleRight = null;
    target.tvPocketTotalMoney = null;
    target.tvDiscounts = null;
    target.tvVoucher = null;
    target.tvDeposit = null;
    target.rlDiscounts = null;
    target.rlVoucher = null;
    target.rlDeposit = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131755277.setOnClickListener(null);
    view2131755277 = null;
    view2131755282.setOnClickListener(null);
    view2131755282 = null;
    view2131755285.setOnClickListener(null);
    view2131755285 = null;
    view2131755287.setOnClickListener(null);
    view2131755287 = null;
    view2131755275.setOnClickListener(null);
    view2131755275 = null;
    view2131755196.setOnClickListener(null);
    view2131755196 = null;
  }
}
