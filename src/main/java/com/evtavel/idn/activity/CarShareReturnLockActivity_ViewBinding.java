/*
 * Binds the title and the return-point list of CarShareReturnLockActivity, and forwards clicks on
 * the back image and the submit button to its onViewClicked. Both clicked views are stored so that
 * unbind can remove their listeners; calling unbind again throws.
 */
package com.evtavel.idn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavel.idn.R;

public class CarShareReturnLockActivity_ViewBinding implements Unbinder {
  private CarShareReturnLockActivity target;

  private View view2131755275;

  private View view2131755196;

  @UiThread
  public CarShareReturnLockActivity_ViewBinding(CarShareReturnLockActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarShareReturnLockActivity_ViewBinding(final CarShareReturnLockActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvReturncarNetpoint = Utils.findRequiredViewAsType(source, R.id.lv_returncar_netpoint, "field 'lvReturncarNetpoint'", ListView.class);
    // findRequiredView throws when the id is absent, using "method 'onViewClicked'" as the
    // description in the error.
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
        // The back and submit listeners share one method, which receives the tapped view.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarShareReturnLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvReturncarNetpoint = null;

    // The listeners are removed through the stored views, because the activity has no fields for
    // these two.
    view2131755275.setOnClickListener(null);
    view2131755275 = null;
    view2131755196.setOnClickListener(null);
    view2131755196 = null;
  }
}
