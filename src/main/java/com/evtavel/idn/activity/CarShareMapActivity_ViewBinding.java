/*
 * Fills the view fields of a CarShareMapActivity from views found by id under a root view, and
 * routes clicks on thirteen views to the activity's single onViewClicked. The bound views include
 * a MapView, a custom radio group, three countdown views, and the car, driver, order and title-bar
 * widgets. The two-argument constructor does all lookups in one pass and keeps a private reference
 * to each clickable view. Every one of those thirteen views is also written to an activity field.
 * unbind nulls every activity field, then detaches each listener through the private references.
 * It may run only once per binding, because a second call finds target null and throws.
 */
package com.evtavel.idn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.amap.api.maps.MapView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.evtavel.idn.R;
import com.evtavel.idn.widget.MyRadioGroup;

public class CarShareMapActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls it, and that null is what makes a repeated unbind throw.
   */
  private CarShareMapActivity target;

  /**
   * The first of thirteen private view references, one per click listener. unbind uses them to
   * detach listeners after the activity's own fields are already null. Each clickable view thus
   * has two references, the activity field and this one, and both are cleared.
   */
  private View view2131755267;

  private View view2131755268;

  private View view2131755730;

  private View view2131755731;

  private View view2131755482;

  private View view2131755503;

  private View view2131755700;

  private View view2131755701;

  private View view2131755702;

  private View view2131755704;

  private View view2131755705;

  private View view2131755706;

  private View view2131755707;

  /**
   * Must be called on the UI thread after the activity's content view is set. Otherwise the decor
   * view lacks these ids and the first required lookup throws.
   */
  @UiThread
  public CarShareMapActivity_ViewBinding(CarShareMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, quoting the field description, if source lacks the
   * id or the view has another class. The layout must therefore provide every id below with the
   * declared widget type.
   */
  @UiThread
  public CarShareMapActivity_ViewBinding(final CarShareMapActivity target, View source) {
    this.target = target;

    // Scratch variable, reassigned for each view that is both a field and a click target.
    View view;
    // Only the widget reference is bound here. No MapView lifecycle method is called in this
    // class.
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'map_view'", MapView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", MyRadioGroup.class);
    target.layout_map = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layout_map'", RelativeLayout.class);
    // The field named title receives the view with id tv_title. The field named tv_title is filled
    // near the end from id title. Go by the id when changing either one.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.right_btn = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'right_btn'", ImageView.class);
    target.right_btn2 = Utils.findRequiredViewAsType(source, R.id.img_title_right2, "field 'right_btn2'", ImageView.class);
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", RelativeLayout.class);
    target.rlBookCar = Utils.findRequiredViewAsType(source, R.id.rl_book_car, "field 'rlBookCar'", RelativeLayout.class);
    target.llCarBook = Utils.findRequiredViewAsType(source, R.id.ll_car_book, "field 'llCarBook'", LinearLayout.class);
    target.llCarOrder = Utils.findRequiredViewAsType(source, R.id.ll_car_order, "field 'llCarOrder'", LinearLayout.class);
    // cvTime, cvTimeUse and cvDriverTimeUse are three separate CountdownView instances. Binding
    // neither starts nor stops any of them.
    target.cvTime = Utils.findRequiredViewAsType(source, R.id.cv_time, "field 'cvTime'", CountdownView.class);
    target.imgItemCar = Utils.findRequiredViewAsType(source, R.id.img_item_car, "field 'imgItemCar'", ImageView.class);
    target.tvItemCarNum = Utils.findRequiredViewAsType(source, R.id.tv_item_car_num, "field 'tvItemCarNum'", TextView.class);
    target.tvItemCarName = Utils.findRequiredViewAsType(source, R.id.tv_item_car_name, "field 'tvItemCarName'", TextView.class);
    target.tvItemCarType = Utils.findRequiredViewAsType(source, R.id.tv_item_car_type, "field 'tvItemCarType'", TextView.class);
    target.tvItemCarMile = Utils.findRequiredViewAsType(source, R.id.tv_item_car_mile, "field 'tvItemCarMile'", TextView.class);
    target.tvItemCarPower = Utils.findRequiredViewAsType(source, R.id.tv_item_car_power, "field 'tvItemCarPower'", TextView.class);
    target.tvMapAddress = Utils.findRequiredViewAsType(source, R.id.tv_map_address, "field 'tvMapAddress'", TextView.class);
    target.cvTimeUse = Utils.findRequiredViewAsType(source, R.id.cv_time_use, "field 'cvTimeUse'", CountdownView.class);
    target.tvTimeUseMoney = Utils.findRequiredViewAsType(source, R.id.tv_time_use_money, "field 'tvTimeUseMoney'", TextView.class);
    target.llItemCarUse = Utils.findRequiredViewAsType(source, R.id.ll_item_car_use, "field 'llItemCarUse'", LinearLayout.class);
    target.llItemCarBook = Utils.findRequiredViewAsType(source, R.id.ll_item_car_book, "field 'llItemCarBook'", LinearLayout.class);
    target.llCarByTime = Utils.findRequiredViewAsType(source, R.id.ll_car_by_time, "field 'llCarByTime'", LinearLayout.class);
    target.llDriverTip = Utils.findRequiredViewAsType(source, R.id.ll_driver_tip, "field 'llDriverTip'", LinearLayout.class);
    target.llItemDriver = Utils.findRequiredViewAsType(source, R.id.ll_item_driver, "field 'llItemDriver'", LinearLayout.class);
    // The driver photo is bound as a CircleImageView, so the layout must use that class for
    // img_car_driver or the typed lookup throws.
    target.imgCarDriver = Utils.findRequiredViewAsType(source, R.id.img_car_driver, "field 'imgCarDriver'", CircleImageView.class);
    target.tvCarDriverName = Utils.findRequiredViewAsType(source, R.id.tv_car_driver_name, "field 'tvCarDriverName'", TextView.class);
    target.tvCarDriverStarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_driver_star_num, "field 'tvCarDriverStarNum'", TextView.class);
    target.tvCarDriverYears = Utils.findRequiredViewAsType(source, R.id.tv_car_driver_years, "field 'tvCarDriverYears'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.cvDriverTimeUse = Utils.findRequiredViewAsType(source, R.id.cv_driver_time_use, "field 'cvDriverTimeUse'", CountdownView.class);
    target.tvDriverMoney = Utils.findRequiredViewAsType(source, R.id.tv_driver_money, "field 'tvDriverMoney'", TextView.class);
    target.tvDriverTimeMoney = Utils.findRequiredViewAsType(source, R.id.tv_driver_time_money, "field 'tvDriverTimeMoney'", TextView.class);
    // Pattern for each clickable field. The view is looked up untyped once, cast with castView
    // into the activity field, stored in a private reference for unbind, and given its own
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.img_location, "field 'imgLocation' and method 'onViewClicked'");
    target.imgLocation = Utils.castView(view, R.id.img_location, "field 'imgLocation'", ImageView.class);
    view2131755267 = view;
    // The debounced listeners drop clicks that arrive before the main thread has re-enabled them
    // after a previous click. Two quick taps, even on different views here, can therefore produce
    // a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_use_car, "field 'imgUseCar' and method 'onViewClicked'");
    target.imgUseCar = Utils.castView(view, R.id.img_use_car, "field 'imgUseCar'", ImageView.class);
    view2131755268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three radio buttons are bound as fields only, with no listener set here.
    target.rbAllCar = Utils.findRequiredViewAsType(source, R.id.rb_all_car, "field 'rbAllCar'", RadioButton.class);
    target.rbTwoSiteCar = Utils.findRequiredViewAsType(source, R.id.rb_two_site_car, "field 'rbTwoSiteCar'", RadioButton.class);
    target.rbFiveSiteCar = Utils.findRequiredViewAsType(source, R.id.rb_five_site_car, "field 'rbFiveSiteCar'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.img_car_driver_message, "field 'imgCarDriverMessage' and method 'onViewClicked'");
    target.imgCarDriverMessage = Utils.castView(view, R.id.img_car_driver_message, "field 'imgCarDriverMessage'", ImageView.class);
    view2131755730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_car_driver_call, "field 'imgCarDriverCall' and method 'onViewClicked'");
    target.imgCarDriverCall = Utils.castView(view, R.id.img_car_driver_call, "field 'imgCarDriverCall'", ImageView.class);
    view2131755731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_navi, "field 'imgNavi' and method 'onViewClicked'");
    target.imgNavi = Utils.castView(view, R.id.img_navi, "field 'imgNavi'", ImageView.class);
    view2131755482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMapCharging is typed as an ImageView, so code using this field has to treat it as an image
    // view.
    target.tvMapCharging = Utils.findRequiredViewAsType(source, R.id.tv_map_charging, "field 'tvMapCharging'", ImageView.class);
    // The click target is the whole RelativeLayout, not a child of it. Taps anywhere inside
    // btn_map_charging reach onViewClicked with that layout as the view.
    view = Utils.findRequiredView(source, R.id.btn_map_charging, "field 'btnMapCharging' and method 'onViewClicked'");
    target.btnMapCharging = Utils.castView(view, R.id.btn_map_charging, "field 'btnMapCharging'", RelativeLayout.class);
    view2131755503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pStationWindow is a plain field with no listener.
    target.pStationWindow = Utils.findRequiredViewAsType(source, R.id.p_station_window, "field 'pStationWindow'", LinearLayout.class);
    // This and the next six listeners cover the LinearLayouts in the booking and order panels.
    // Each passes its own view, so onViewClicked must switch on the view id to choose the action.
    view = Utils.findRequiredView(source, R.id.ll_car_cancel_book, "field 'llCarCancelBook' and method 'onViewClicked'");
    target.llCarCancelBook = Utils.castView(view, R.id.ll_car_cancel_book, "field 'llCarCancelBook'", LinearLayout.class);
    view2131755700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_get, "field 'llCarGet' and method 'onViewClicked'");
    target.llCarGet = Utils.castView(view, R.id.ll_car_get, "field 'llCarGet'", LinearLayout.class);
    view2131755701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_bee, "field 'llCarBee' and method 'onViewClicked'");
    target.llCarBee = Utils.castView(view, R.id.ll_car_bee, "field 'llCarBee'", LinearLayout.class);
    view2131755702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_order_bee, "field 'llCarOrderBee' and method 'onViewClicked'");
    target.llCarOrderBee = Utils.castView(view, R.id.ll_car_order_bee, "field 'llCarOrderBee'", LinearLayout.class);
    view2131755704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_order_open, "field 'llCarOrderOpen' and method 'onViewClicked'");
    target.llCarOrderOpen = Utils.castView(view, R.id.ll_car_order_open, "field 'llCarOrderOpen'", LinearLayout.class);
    view2131755705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_order_close, "field 'llCarOrderClose' and method 'onViewClicked'");
    target.llCarOrderClose = Utils.castView(view, R.id.ll_car_order_close, "field 'llCarOrderClose'", LinearLayout.class);
    view2131755706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_order_back, "field 'llCarOrderBack' and method 'onViewClicked'");
    target.llCarOrderBack = Utils.castView(view, R.id.ll_car_order_back, "field 'llCarOrderBack'", LinearLayout.class);
    view2131755707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title-bar buttons are bound as fields only, with no click binding here.
    target.btnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btnTitleLeft'", Button.class);
    target.btnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnTitleRight'", Button.class);
    // Typed as RelativeLayout and looked up by id title. Reading it as a TextView would fail the
    // cast at compile time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", RelativeLayout.class);
  }

  /**
   * Copies target into a local, then nulls the field, so a second call throws "Bindings already
   * cleared." instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarShareMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field clearing follows the same order as binding, so a field added to the constructor needs
    // a matching line here. Otherwise the activity keeps that view after unbind.
    target.map_view = null;
    target.radio_group = null;
    target.layout_map = null;
    target.title = null;
    target.img_title_left = null;
    target.right_btn = null;
    target.right_btn2 = null;
    target.layout_main = null;
    target.rlBookCar = null;
    target.llCarBook = null;
    target.llCarOrder = null;
    target.cvTime = null;
    target.imgItemCar = null;
    target.tvItemCarNum = null;
    target.tvItemCarName = null;
    target.tvItemCarType = null;
    target.tvItemCarMile = null;
    target.tvItemCarPower = null;
    target.tvMapAddress = null;
    target.cvTimeUse = null;
    target.tvTimeUseMoney = null;
    target.llItemCarUse = null;
    target.llItemCarBook = null;
    target.llCarByTime = null;
    target.llDriverTip = null;
    target.llItemDriver = null;
    target.imgCarDriver = null;
    target.tvCarDriverName = null;
    target.tvCarDriverStarNum = null;
    target.tvCarDriverYears = null;
    target.tvUseTime = null;
    target.cvDriverTimeUse = null;
    target.tvDriverMoney = null;
    target.tvDriverTimeMoney = null;
    target.imgLocation = null;
    target.imgUseCar = null;
    target.rbAllCar = null;
    target.rbTwoSiteCar = null;
    target.rbFiveSiteCar = null;
    target.imgCarDriverMessage = null;
    target.imgCarDriverCall = null;
    target.imgNavi = null;
    target.tvMapCharging = null;
    target.btnMapCharging = null;
    target.pStationWindow = null;
    target.llCarCancelBook = null;
    target.llCarGet = null;
    target.llCarBee = null;
    target.llCarOrderBee = null;
    target.llCarOrderOpen = null;
    target.llCarOrderClose = null;
    target.llCarOrderBack = null;
    target.btnTitleLeft = null;
    target.btnTitleRight = null;
    target.tv_title = null;

    // Each of the thirteen listeners is removed before its reference is nulled. The listeners
    // capture the activity, so leaving them attached would keep the activity reachable from the
    // views.
    view2131755267.setOnClickListener(null);
    view2131755267 = null;
    view2131755268.setOnClickListener(null);
    view2131755268 = null;
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
    view2131755731.setOnClickListener(null);
    view2131755731 = null;
    view2131755482.setOnClickListener(null);
    view2131755482 = null;
    view2131755503.setOnClickListener(null);
    view2131755503 = null;
    view2131755700.setOnClickListener(null);
    view2131755700 = null;
    view2131755701.setOnClickListener(null);
    view2131755701 = null;
    view2131755702.setOnClickListener(null);
    view2131755702 = null;
    view2131755704.setOnClickListener(null);
    view2131755704 = null;
    view2131755705.setOnClickListener(null);
    view2131755705 = null;
    view2131755706.setOnClickListener(null);
    view2131755706 = null;
    // Last of the paired steps. A clickable view added to the constructor also needs its own
    // private field and a matching pair of lines here.
    view2131755707.setOnClickListener(null);
    view2131755707 = null;
  }
}
