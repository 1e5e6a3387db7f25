/*
 * Connects CarShareTravelDetailsActivity's annotated view fields to the views in its layout and
 * clears them again. The one-argument constructor searches the activity's window decor view, and
 * the two-argument constructor looks up each id under the given root and assigns it to the
 * matching field. unbind sets target and every bound field to null, and calling it again throws
 * IllegalStateException.
 */
package com.evtavel.idn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavel.idn.R;

public class CarShareTravelDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that it already ran.
   */
  private CarShareTravelDetailsActivity target;

  @UiThread
  public CarShareTravelDetailsActivity_ViewBinding(CarShareTravelDetailsActivity target) {
    // The decor view covers the whole window, so the layout must already be inflated there or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarShareTravelDetailsActivity_ViewBinding(CarShareTravelDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the error names
    // the field from the description string, so layout ids and field types must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgTitleLeft = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'imgTitleLeft'", ImageView.class);
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvIndentNum = Utils.findRequiredViewAsType(source, R.id.tv_indent_num, "field 'tvIndentNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvTakeCar = Utils.findRequiredViewAsType(source, R.id.tv_take_car, "field 'tvTakeCar'", TextView.class);
    target.tvReturnCar = Utils.findRequiredViewAsType(source, R.id.tv_return_car, "field 'tvReturnCar'", TextView.class);
    target.tvMileageCostTxt = Utils.findRequiredViewAsType(source, R.id.tv_mileage_cost_txt, "field 'tvMileageCostTxt'", TextView.class);
    target.tvTimelengthCostTxt = Utils.findRequiredViewAsType(source, R.id.tv_timelength_cost_txt, "field 'tvTimelengthCostTxt'", TextView.class);
    target.tvMileageCost = Utils.findRequiredViewAsType(source, R.id.tv_mileage_cost, "field 'tvMileageCost'", TextView.class);
    target.tvTimelengthCost = Utils.findRequiredViewAsType(source, R.id.tv_timelength_cost, "field 'tvTimelengthCost'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.imgCarState = Utils.findRequiredViewAsType(source, R.id.img_car_state, "field 'imgCarState'", ImageView.class);
    target.tvCostExplainTravel = Utils.findRequiredViewAsType(source, R.id.tv_cost_explain_travel, "field 'tvCostExplainTravel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field cleared before the views are nulled, so any later
    // unbind call fails on the check above.
    CarShareTravelDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be touched.
    target.tvTitle = null;
    target.imgTitleLeft = null;
    target.imgCar = null;
    target.tvCarNumber = null;
    target.tvIndentNum = null;
    target.tvOrderTime = null;
    target.tvTakeCar = null;
    target.tvReturnCar = null;
    target.tvMileageCostTxt = null;
    target.tvTimelengthCostTxt = null;
    target.tvMileageCost = null;
    target.tvTimelengthCost = null;
    target.tvTotalCost = null;
    target.tvRealPay = null;
    target.tvCarModel = null;
    target.imgCarState = null;
    target.tvCostExplainTravel = null;
  }
}
