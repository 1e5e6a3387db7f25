/*
 * Shows a confirmation screen for renting one car, passed in as a JSON extra. It fills in the
 * car's details, fetches its cost rules and lets the user pick hourly or daily billing before
 * booking. onCreate parses the extra into carBean. initCarView then fills the car views and calls
 * connToA200, which requests the cost rules, renders them and keeps flagDownFare. The submit
 * button runs requestBook, which sends carBean, flagDownFare and selectType. On success it stores
 * the car and order codes in preferences, posts a RentCarEvent and closes the screen. flagDownFare
 * is only set once the cost-rule response has arrived, so a booking sent earlier carries it unset.
 */
package com.evtavel.idn.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.evtavel.common.activity.BaseProgressActivity;
import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.carshare.utils.TabEntity;
import com.evtavel.idn.event.LoginEvent;
import com.evtavel.idn.event.RentCarEvent;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.model.CarBean;
import com.evtavel.idn.model.CarRentBean;
import com.evtavel.idn.model.CostRuleBean;
import com.evtavel.idn.util.ActivityUtil;
import com.evtavel.idn.util.PrefUtil;
import com.evtavel.idn.util.UserParams;
import com.evtavel.idn.widget.MyRadioGroup;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarShareConfirmActivity extends BaseProgressActivity{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_confirm_car)
    ImageView imgConfirmCar;
    @BindView(R.id.tv_confirm_mile)
    TextView tvConfirmMile;
    @BindView(R.id.tv_confirm_car_num)
    TextView tvConfirmCarNum;
    @BindView(R.id.tv_confirm_car_model)
    TextView tvConfirmCarModel;
    @BindView(R.id.tv_confirm_ele_level)
    TextView tvConfirmEleLevel;
    @BindView(R.id.rb_car_split_hour)
    RadioButton rbCarSplitHour;
    @BindView(R.id.tv_normal_use)
    TextView tvNormalUse;
    @BindView(R.id.rb_car_split_day)
    RadioButton rbCarSplitDay;
    @BindView(R.id.tv_tall_use)
    TextView tvTallUse;
    @BindView(R.id.rg_car_out)
    MyRadioGroup rgCarOut;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.tab_car_share)
    CommonTabLayout tabCarShare;
    @BindView(R.id.ll_confirm_driver)
    LinearLayout llConfirmDriver;
    @BindView(R.id.tv_order_type_tip)
    TextView tvOrderTypeTip;
    @BindView(R.id.tv_flagdownfare)
    TextView tvFlagdownfare;

    /**
     * One title per tab; initViews builds exactly one tab entry for each string here.
     */
    private String[] mTitles = {"自驾租车"};
    /**
     * Starts at 0, which is TYPE_HOUR, matching the hourly radio button that initViews preselects;
     * the value is sent unchanged as "selectType" in the booking request.
     */
    private int selectType;
    private final int TYPE_HOUR = 0;
    private final int TYPE_DAY = 1;
    private CarBean carBean;
    @BindView(R.id.tv_cost_rule_start)
    TextView tvCostRuleStart;
    @BindView(R.id.tv_lessPrice)
    TextView tvLessPrice;
    @BindView(R.id.tv_cost_rule_over)
    TextView tvCostRuleOver;
    @BindView(R.id.tv_discounts_1)
    TextView tvDiscounts1;
    @BindView(R.id.tv_discounts_2)
    TextView tvDiscounts2;
    @BindView(R.id.tv_discounts_3)
    TextView tvDiscounts3;
    @BindView(R.id.tv_discounts_4)
    TextView tvDiscounts4;
    /**
     * Raw fare string copied from the cost-rule response and forwarded unchanged in the booking
     * request; it is null until that response has been parsed.
     */
    private String flagDownFare;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitleBar, initCarView or initViews touch any bound
        // view.
        setView(R.layout.activity_car_share_confirm);
        initTitleBar();
        String oneExtra = ActivityUtil.getOneExtra(getIntent());
        if (!TextUtils.isEmpty(oneExtra)){
            // Only a non-empty extra is parsed; when it is empty, carBean stays null and neither
            // the car views nor the cost rules are filled.
            carBean = new Gson().fromJson(oneExtra, CarBean.class);
            initCarView(carBean);
        }
        initViews();
        requestNet();
        // Runs after the discount text views exist, since it attaches icons to them.
        setDrawableSize(this);
        // Registration lets the @Subscribe method receive events; it is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }
    /**
     * Gives each of the four discount lines a numbered icon on its left.
     */
    private void setDrawableSize(Context context){
        Drawable draw_Discounts1 = context.getResources().getDrawable(
                R.mipmap.num_1);
        // setCompoundDrawables draws a drawable only at the bounds already set on it, so each icon
        // is sized to 40x40 pixels here before being attached.
        draw_Discounts1.setBounds(0, 0, 40, 40);
        tvDiscounts1.setCompoundDrawables(draw_Discounts1, null, null, null);
        Drawable draw_Discounts2 = context.getResources().getDrawable(
                R.mipmap.num_2);
        draw_Discounts2.setBounds(0, 0, 40, 40);
        tvDiscounts2.setCompoundDrawables(draw_Discounts2, null, null, null);
        Drawable draw_Discounts3 = context.getResources().getDrawable(
                R.mipmap.num_3);
        draw_Discounts3.setBounds(0, 0, 40, 40);
        tvDiscounts3.setCompoundDrawables(draw_Discounts3, null, null, null);
        Drawable draw_Discounts4 = context.getResources().getDrawable(
                R.mipmap.num_4);
        draw_Discounts4.setBounds(0, 0, 40, 40);
        tvDiscounts4.setCompoundDrawables(draw_Discounts4, null, null, null);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus no longer holds this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {

    }

    private void requestNet() {

    }

    private void initTitleBar() {
        tvTitle.setText("确认用车");
    }

    private void initCarView(CarBean carBean) {
        // Power and mileage get unit suffixes; for example, an oddPower of 80 shows as "80%" and
        // an oddMileage of 120 as "120km".
        tvConfirmCarModel.setText(carBean.brandName);
        tvConfirmCarNum.setText(carBean.plateNumber);
        tvConfirmEleLevel.setText(carBean.oddPower+"%");
        tvConfirmMile.setText(carBean.oddMileage+"km");
        // Picasso loads the car image asynchronously into the view.
        Picasso.with(mContext)
                .load(carBean.carImgPath)
                .into(imgConfirmCar);
        // The cost-rule request needs carBean.carCode, so it is started only from here, after
        // carBean has been parsed.
        connToA200();
    }

    //请求费用规则
    private void connToA200() {
        JSONObject jsonObject=new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever was put
        // before the failure.
        try {
           jsonObject.put("reqCode","A200");
           jsonObject.put("carCode",carBean.carCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLogic httpLogic=new HttpLogic(CarShareConfirmActivity.this);
        httpLogic.sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onResponse(Map<String, Object> map, String tag) {
                // The response code is unboxed straight to int; any code other than 200 leaves the
                // cost views untouched and shows nothing.
                int code = (int) map.get("code");
                if (code == 200){
                    try {
                        // "data" holds an object whose "list" entry is the array of discount
                        // tiers, parsed from its string form.
                        JSONObject obj=new JSONObject(map.get("data").toString());
                        JSONArray arr = new JSONArray(obj.get("list").toString());
                        CostRuleBean costRuleBean=new CostRuleBean();
                        costRuleBean.dayCost = obj.getInt("dayCost");
                        costRuleBean.flagDownFare = obj.getString("flagDownFare");
                        // Kept in the field so requestBook can send the same fare back with the
                        // booking.
                        flagDownFare = costRuleBean.flagDownFare;
                        costRuleBean.overtopPrice = obj.getString("overtopPrice");
                        costRuleBean.per30minutePrice = obj.getString("per30minutePrice");
                        costRuleBean.lessPrice = obj.getString("lessPrice");
                        costRuleBean.unifiedDiscount = obj.getString("unifiedDiscount");

                        // Each price string is divided by 100 for display; for example, a
                        // flagDownFare of "1500" is shown as 15.0.
                        tvFlagdownfare.setText(""+Double.parseDouble(costRuleBean.flagDownFare)/100);
                        tvCostRuleStart.setText("("+Double.parseDouble(costRuleBean.flagDownFare)/100+"元/时起步，后续每30分钟收取"+Double.parseDouble(costRuleBean.per30minutePrice)/100+"元）");
                        tvLessPrice.setText(""+Double.parseDouble(costRuleBean.lessPrice)/100);
                        // The same lessPrice appears both in tvLessPrice and in this explanation,
                        // alongside overtopPrice, each divided by 100.
                        tvCostRuleOver.setText("(还车电量低于取车电量时按每度"+Double.parseDouble(costRuleBean.lessPrice)/100+"元扣费，高于取车电量时按每度"+Double.parseDouble(costRuleBean.overtopPrice)/100+"元返还");
                        // Only lists of exactly two or four tiers are rendered. Any other length
                        // matches neither branch, so the discount lines keep their current text
                        // and visibility.
                        if (arr.length() == 2){
                            tvDiscounts3.setVisibility(View.GONE);
                            tvDiscounts4.setVisibility(View.GONE);
                            JSONObject object=new JSONObject(arr.get(0).toString());
                            String discountTime = object.getString("discountTime");
                            String discount = object.getString("discount");
                            // For example, a discountTime of "3" with a discount of "85" gives
                            // "时租满3小时,前3小时0.85折".
                            tvDiscounts1.setText("时租满"+discountTime+"小时,前"+discountTime+"小时"+Double.parseDouble(discount)/100+"折");

                            JSONObject object2=new JSONObject(arr.get(1).toString());
                            String discountTime2 = object2.getString("discountTime");
                            // The last tier contributes only its time threshold; the price shown
                            // comes from unifiedDiscount, not from the tier's own discount.
                            tvDiscounts2.setText("时租满"+discountTime2+"小时不超过24小时，统一折扣价"+Double.parseDouble(costRuleBean.unifiedDiscount)/100+"元");
                        }
                        // With four tiers, lines three and four are made visible again, in case an
                        // earlier two-tier response had hidden them.
                        if (arr.length()==4){
                            tvDiscounts3.setVisibility(View.VISIBLE);
                            tvDiscounts4.setVisibility(View.VISIBLE);
                            JSONObject object=new JSONObject(arr.get(0).toString());
                            String discountTime = object.getString("discountTime");
                            String discount = object.getString("discount");
                            tvDiscounts1.setText("时租满"+discountTime+"小时,前"+discountTime+"小时"+Double.parseDouble(discount)/100+"折");

                            JSONObject object2=new JSONObject(arr.get(1).toString());
                            String discountTime2 = object2.getString("discountTime");
                            String discount2 = object2.getString("discount");
                            tvDiscounts2.setText("时租满"+discountTime2+"小时,前"+discountTime2+"小时"+Double.parseDouble(discount2)/100+"折");

                            JSONObject object3=new JSONObject(arr.get(2).toString());
                            String discountTime3 = object3.getString("discountTime");
                            String discount3 = object3.getString("discount");
                            tvDiscounts3.setText("时租满"+discountTime3+"小时,前"+discountTime3+"小时"+Double.parseDouble(discount3)/100+"折");

                            JSONObject object4=new JSONObject(arr.get(3).toString());
                            String discountTime4 = object4.getString("discountTime");
                            // As in the two-tier case, the final tier shows unifiedDiscount in
                            // place of its own discount.
                            tvDiscounts4.setText("时租满"+discountTime4+"小时不超过24小时，统一折扣价"+Double.parseDouble(costRuleBean.unifiedDiscount)/100+"元");
                        }

                    } catch (JSONException e) {
                        // A parse failure part way through leaves any views already set with their
                        // new text, then shows a data-error toast.
                        e.printStackTrace();
                        ToastUtil.showToast("数据异常");
                    }
                }
            }
        });
    }

    private void initViews() {
        tvTitle.setText("确认用车");
        //设置默认选中
        rgCarOut.setCheckWithoutNotif(R.id.rb_car_split_hour);

        //设置tab
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (String mTitle : mTitles) {
            mTabEntities.add(new TabEntity(mTitle));
        }
        // One tab per title, so the number of tabs equals the length of mTitles.
        tabCarShare.setTabData(mTabEntities);
        tabCarShare.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 shows the hour/day choice and hides the driver section. Position 1
                // swaps them and relabels the button. Both cases reset billing to hourly through
                // hourSelected.
                switch (position) {
                    case 0:
                        btnSubmit.setText("确认用车");
                        rgCarOut.setVisibility(View.VISIBLE);
                        llConfirmDriver.setVisibility(View.GONE);
                        hourSelected();
                        break;

                    case 1:
                        btnSubmit.setText("确认代驾");
                        rgCarOut.setVisibility(View.GONE);
                        llConfirmDriver.setVisibility(View.VISIBLE);
                        hourSelected();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Builds and sends the booking only when checkLogin returns true; otherwise nothing is sent
     * from here.
     */
    private void requestBook() {
        if (UserParams.INSTANCE.checkLogin(this)) {
            JSONObject jsonObject=new JSONObject();
            try {
                // The request carries the car, the user, the fare kept from the cost-rule response
                // and the current billing type.
                jsonObject.put("reqCode","A201");
                jsonObject.put("carCode",carBean.carCode);
                jsonObject.put("userId",UserParams.INSTANCE.getUser_id());
                jsonObject.put("flagDownFare",flagDownFare);
                jsonObject.put("selectType",selectType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpLogic httpLogic=new HttpLogic(CarShareConfirmActivity.this);
            httpLogic.sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onResponse(Map<String, Object> map, String tag) {
                    int code = (int) map.get("code");
                    // A failed booking shows the server's "msg" text and keeps the screen open.
                    if(code!=200){
                        ToastUtil.showToast((String)map.get("msg"));
                    }else {
                        Log.d("tag",map.toString());
                        try {
                            // Each field is read with getString or getInt, so any missing key
                            // throws, skips the event and finish, and shows a data-error toast.
                            JSONObject jb=new JSONObject(map.get("data").toString());
                            CarRentBean carRentBean = new CarRentBean();
                            carRentBean.boxSn =jb.getString("boxSn");
                            carRentBean.stationName =jb.getString("stationName");
                            carRentBean.carNumber =jb.getString("carNumber");
                            carRentBean.carModel =jb.getString("carModel");
                            carRentBean.carSeatNum =jb.getString("carSeatNum");
                            carRentBean.carImgPath =jb.getString("carImgPath");
                            carRentBean.carLatitude =jb.getString("carLatitude");
                            carRentBean.carLongitude =jb.getString("carLongitude");
                            carRentBean.carElectricity =jb.getString("carElectricity");
                            carRentBean.rechargeMileage =jb.getString("rechargeMileage");
                            carRentBean.carCode =jb.getInt("carCode");
                            carRentBean.stationId =jb.getInt("stationId");
                            carRentBean.orderId =jb.getString("orderId");
                            // A carCode of 0 is treated as absent and not saved, so a previously
                            // stored "carCode" preference is kept in that case.
                            if (carRentBean.carCode !=0){
                                PrefUtil.saveInt(mContext,"carCode", carRentBean.carCode);
                            }
                            // Likewise, an empty orderId leaves any earlier "orderCode" preference
                            // in place.
                            if (!TextUtils.isEmpty(carRentBean.orderId)){
                                PrefUtil.saveString(mContext,"orderCode", carRentBean.orderId);
                            }
                            // Subscribers receive the full rental details; the screen closes only
                            // after the event has been posted.
                            EventBus.getDefault().post(new RentCarEvent(carRentBean));

                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast("数据异常");
                        }
                    }
                }
            });
        }
    }


    /**
     * Routes the back arrow, the two billing rows and the submit button to their handlers.
     */
    @OnClick({R.id.img_title_left, R.id.ll_car_split_hour, R.id.ll_car_split_day, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_title_left:
                onBackPressed();
                break;
            case R.id.ll_car_split_hour:
                // Tapping the whole hourly row selects hourly billing, not just its radio button.
                hourSelected();
                break;
            case R.id.ll_car_split_day:
                daySelected();
                break;
            case R.id.btn_submit:

                requestBook();
                break;
        }
    }

    /**
     * Updates the field and the radio button together so the value sent in the booking matches
     * what the user sees.
     */
    private void hourSelected() {
        selectType = TYPE_HOUR;
        rbCarSplitHour.setChecked(true);
    }


    /**
     * Same pairing as hourSelected, for daily billing; selectType becomes 1.
     */
    private void daySelected() {
        selectType = TYPE_DAY;
        rbCarSplitDay.setChecked(true);
    }
}
