/*
 * Looks up the title image, the recommendation list and the title text in a view tree and stores
 * them in CarShareRecommendPointActivity's fields; unbind sets them back to null. No listeners are
 * attached.
 */
package com.evtavel.idn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavel.idn.R;

public class CarShareRecommendPointActivity_ViewBinding implements Unbinder {
  private CarShareRecommendPointActivity target;

  @UiThread
  public CarShareRecommendPointActivity_ViewBinding(CarShareRecommendPointActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarShareRecommendPointActivity_ViewBinding(CarShareRecommendPointActivity target,
      View source) {
    this.target = target;

    // A missing id throws during construction, and the message names the field.
    target.imgTitleLeft = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'imgTitleLeft'", ImageView.class);
    target.lvRecommendPoint = Utils.findRequiredViewAsType(source, R.id.lv_recommend_point, "field 'lvRecommendPoint'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarShareRecommendPointActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTitleLeft = null;
    target.lvRecommendPoint = null;
    target.tvTitle = null;
  }
}
