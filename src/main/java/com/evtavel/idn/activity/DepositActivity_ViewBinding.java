/*
 * Binds DepositActivity's views and click handlers to its fields, and undoes that on unbind. The
 * one-argument constructor looks everything up from the window's decor view, and the two-argument
 * one does the work. The title-left image and the return button each get a click listener and are
 * also kept in view2131755275 and view2131755822, so unbind can detach the listeners without
 * searching the view tree again. Unbinding clears the five target fields and both listeners, and
 * may run only once.
 */
package com.evtavel.idn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavel.idn.R;

public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  private View view2131755275;

  private View view2131755822;

  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout, so a mismatched layout
    // fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'onViewClicked'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", ImageView.class);
    view2131755275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The title image calls the no-argument handler, while the return button below passes its
        // view, so the activity needs both overloads.
        target.onViewClicked();
      }
    });
    target.tvReturnableDeposit = Utils.findRequiredViewAsType(source, R.id.tv_returnable_deposit, "field 'tvReturnableDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'onViewClicked'");
    target.btnReturn = Utils.castView(view, R.id.btn_return, "field 'btnReturn'", Button.class);
    view2131755822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBackVouchar = Utils.findRequiredViewAsType(source, R.id.iv_back_vouchar, "field 'ivBackVouchar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTitleLeft = null;
    target.tvReturnableDeposit = null;
    target.btnReturn = null;
    target.tvTitle = null;
    target.ivBackVouchar = null;

    view2131755275.setOnClickListener(null);
    view2131755275 = null;
    view2131755822.setOnClickListener(null);
    view2131755822 = null;
  }
}
