/*
 * Binds a CarShareConfirmActivity's view fields to views found by id under a root view, and sends
 * clicks on four of those views to the activity's onViewClicked. The one-argument constructor uses
 * the activity window's decor view as the root and hands off to the two-argument constructor. That
 * constructor looks up each view once, writes it into the matching activity field, and keeps its
 * own reference to each clickable view. unbind undoes this by nulling the activity fields and
 * detaching the listeners through those references, and a second call to unbind throws.
 */
package com.evtavel.idn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.evtavel.idn.R;
import com.evtavel.idn.widget.MyRadioGroup;

public class CarShareConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private CarShareConfirmActivity target;

  /**
   * Clickable views are held here so unbind can still reach them after it has nulled the
   * activity's fields. This one is also exposed to the activity as btnSubmit.
   */
  private View view2131755196;

  /**
   * Holds the img_title_left view. It is bound for clicks only and has no activity field, so this
   * is the only reference unbind has to it.
   */
  private View view2131755275;

  /**
   * Holds the ll_car_split_hour view, which is bound for clicks only.
   */
  private View view2131755709;

  /**
   * Holds the ll_car_split_day view, which is bound for clicks only.
   */
  private View view2131755713;

  /**
   * Runs on the UI thread. The activity's content view must already be set, or the decor view
   * holds none of these ids and the first required lookup throws.
   */
  @UiThread
  public CarShareConfirmActivity_ViewBinding(CarShareConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches source for every id. A missing view, or a view of another type, throws
   * IllegalStateException with the quoted description in its message. The layout therefore has to
   * contain every id bound here with the declared widget class.
   */
  @UiThread
  public CarShareConfirmActivity_ViewBinding(final CarShareConfirmActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs both a field cast and a click listener.
    View view;
    target.rbCarSplitHour = Utils.findRequiredViewAsType(source, R.id.rb_car_split_hour, "field 'rbCarSplitHour'", RadioButton.class);
    target.rbCarSplitDay = Utils.findRequiredViewAsType(source, R.id.rb_car_split_day, "field 'rbCarSplitDay'", RadioButton.class);
    target.rgCarOut = Utils.findRequiredViewAsType(source, R.id.rg_car_out, "field 'rgCarOut'", MyRadioGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabCarShare = Utils.findRequiredViewAsType(source, R.id.tab_car_share, "field 'tabCarShare'", CommonTabLayout.class);
    target.tvConfirmCarNum = Utils.findRequiredViewAsType(source, R.id.tv_confirm_car_num, "field 'tvConfirmCarNum'", TextView.class);
    target.tvConfirmEleLevel = Utils.findRequiredViewAsType(source, R.id.tv_confirm_ele_level, "field 'tvConfirmEleLevel'", TextView.class);
    target.tvConfirmMile = Utils.findRequiredViewAsType(source, R.id.tv_confirm_mile, "field 'tvConfirmMile'", TextView.class);
    target.tvConfirmCarModel = Utils.findRequiredViewAsType(source, R.id.tv_confirm_car_model, "field 'tvConfirmCarModel'", TextView.class);
    // The view is fetched untyped first so the same object can be cast into btnSubmit and also
    // kept for its listener. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view2131755196 = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished
    // handling the previous one, so a rapid double tap reaches onViewClicked once. All four
    // listeners call the same method with the clicked view, so onViewClicked has to tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgConfirmCar = Utils.findRequiredViewAsType(source, R.id.img_confirm_car, "field 'imgConfirmCar'", ImageView.class);
    target.llConfirmDriver = Utils.findRequiredViewAsType(source, R.id.ll_confirm_driver, "field 'llConfirmDriver'", LinearLayout.class);
    target.tvTallUse = Utils.findRequiredViewAsType(source, R.id.tv_tall_use, "field 'tvTallUse'", TextView.class);
    target.tvNormalUse = Utils.findRequiredViewAsType(source, R.id.tv_normal_use, "field 'tvNormalUse'", TextView.class);
    target.tvOrderTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_order_type_tip, "field 'tvOrderTypeTip'", TextView.class);
    target.tvFlagdownfare = Utils.findRequiredViewAsType(source, R.id.tv_flagdownfare, "field 'tvFlagdownfare'", TextView.class);
    target.tvCostRuleStart = Utils.findRequiredViewAsType(source, R.id.tv_cost_rule_start, "field 'tvCostRuleStart'", TextView.class);
    target.tvLessPrice = Utils.findRequiredViewAsType(source, R.id.tv_lessPrice, "field 'tvLessPrice'", TextView.class);
    target.tvCostRuleOver = Utils.findRequiredViewAsType(source, R.id.tv_cost_rule_over, "field 'tvCostRuleOver'", TextView.class);
    target.tvDiscounts1 = Utils.findRequiredViewAsType(source, R.id.tv_discounts_1, "field 'tvDiscounts1'", TextView.class);
    target.tvDiscounts2 = Utils.findRequiredViewAsType(source, R.id.tv_discounts_2, "field 'tvDiscounts2'", TextView.class);
    target.tvDiscounts3 = Utils.findRequiredViewAsType(source, R.id.tv_discounts_3, "field 'tvDiscounts3'", TextView.class);
    target.tvDiscounts4 = Utils.findRequiredViewAsType(source, R.id.tv_discounts_4, "field 'tvDiscounts4'", TextView.class);
    // Click-only binding: the view is stored in view2131755275 for unbind, and no activity field
    // receives it.
    view = Utils.findRequiredView(source, R.id.img_title_left, "method 'onViewClicked'");
    view2131755275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_split_hour, "method 'onViewClicked'");
    view2131755709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_split_day, "method 'onViewClicked'");
    view2131755713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target into a local and then nulls this.target, so the rest of the method still works on
   * the activity while any later call sees null and throws. Afterwards the activity's fields no
   * longer point at its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarShareConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbCarSplitHour = null;
    target.rbCarSplitDay = null;
    target.rgCarOut = null;
    target.tvTitle = null;
    target.tabCarShare = null;
    target.tvConfirmCarNum = null;
    target.tvConfirmEleLevel = null;
    target.tvConfirmMile = null;
    target.tvConfirmCarModel = null;
    target.btnSubmit = null;
    target.imgConfirmCar = null;
    target.llConfirmDriver = null;
    target.tvTallUse = null;
    target.tvNormalUse = null;
    target.tvOrderTypeTip = null;
    target.tvFlagdownfare = null;
    target.tvCostRuleStart = null;
    target.tvLessPrice = null;
    target.tvCostRuleOver = null;
    target.tvDiscounts1 = null;
    target.tvDiscounts2 = null;
    target.tvDiscounts3 = null;
    target.tvDiscounts4 = null;

    // Each listener is detached before its reference is dropped. The anonymous listeners capture
    // the activity, so leaving them attached would keep the activity reachable from the views.
    view2131755196.setOnClickListener(null);
    view2131755196 = null;
    view2131755275.setOnClickListener(null);
    view2131755275 = null;
    view2131755709.setOnClickListener(null);
    view2131755709 = null;
    view2131755713.setOnClickListener(null);
    view2131755713 = null;
  }
}
