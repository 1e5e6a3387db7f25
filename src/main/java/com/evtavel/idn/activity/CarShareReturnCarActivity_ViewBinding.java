/*
 * Binds the title and the animation image of CarShareReturnCarActivity, and forwards clicks on the
 * back image and the submit button to its onViewClicked. Both clicked views are kept so that
 * unbind can remove their listeners after clearing the fields; calling unbind again throws.
 */
package com.evtavel.idn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavel.idn.R;

public class CarShareReturnCarActivity_ViewBinding implements Unbinder {
  private CarShareReturnCarActivity target;

  private View view2131755275;

  private View view2131755196;

  @UiThread
  public CarShareReturnCarActivity_ViewBinding(CarShareReturnCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarShareReturnCarActivity_ViewBinding(final CarShareReturnCarActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
    // The back image has no field; it is found only to attach the listener and is remembered for
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_title_left, "method 'onViewClicked'");
    view2131755275 = view;
    // Debounced, so a second tap that lands before the main thread re-enables clicks is ignored.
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
        // Both listeners share onViewClicked, which receives the tapped view to tell back from
        // submit.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarShareReturnCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above fails on any later call.
    this.target = null;

    target.tvTitle = null;
    target.ivAnim = null;

    view2131755275.setOnClickListener(null);
    view2131755275 = null;
    view2131755196.setOnClickListener(null);
    view2131755196 = null;
  }
}
