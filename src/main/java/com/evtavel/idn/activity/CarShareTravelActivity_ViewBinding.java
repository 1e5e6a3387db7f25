/*
 * Binds the trip list and the title of CarShareTravelActivity and forwards clicks on the back
 * image to its onViewClicked. unbind clears both fields and the listener, and throws on a second
 * call.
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

public class CarShareTravelActivity_ViewBinding implements Unbinder {
  private CarShareTravelActivity target;

  private View view2131755275;

  @UiThread
  public CarShareTravelActivity_ViewBinding(CarShareTravelActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarShareTravelActivity_ViewBinding(final CarShareTravelActivity target, View source) {
    this.target = target;

    View view;
    target.lvMyTravelList = Utils.findRequiredViewAsType(source, R.id.lv_my_travel_list, "field 'lvMyTravelList'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_title_left, "method 'onViewClicked'");
    // Stored only so that unbind can remove the listener.
    view2131755275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the back image as its argument.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarShareTravelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check catch repeated unbinds.
    this.target = null;

    target.lvMyTravelList = null;
    target.tvTitle = null;

    view2131755275.setOnClickListener(null);
    view2131755275 = null;
  }
}
