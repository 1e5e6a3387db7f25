/*
 * Shows one car-share trip order. The order id comes in as the ONE_VALUE intent extra; initView
 * stores it and wires the back arrow, and connToA221 sends it as an A221 request through
 * HttpLogic. The callback parses the response's data object, loads the car image with Picasso,
 * fills the text views with labelled values and builds a refund line from electricityDifference
 * times unitPrice. Finally orderStatus picks the status icon and decides whether the
 * return-station line is shown.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.common.utils.StringUtil;
import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.squareup.picasso.Picasso;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Description: 行程详情
 */

public class CarShareTravelDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_title_left)
    ImageView imgTitleLeft;
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_indent_num)
    TextView tvIndentNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_take_car)
    TextView tvTakeCar;
    @BindView(R.id.tv_return_car)
    TextView tvReturnCar;
    @BindView(R.id.tv_mileage_cost_txt)
    TextView tvMileageCostTxt;
    @BindView(R.id.tv_timelength_cost_txt)
    TextView tvTimelengthCostTxt;
    @BindView(R.id.tv_mileage_cost)
    TextView tvMileageCost;
    @BindView(R.id.tv_timelength_cost)
    TextView tvTimelengthCost;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.img_car_state)
    ImageView imgCarState;
    @BindView(R.id.tv_cost_explain_travel)
    TextView tvCostExplainTravel;
    /**
     * Set from the intent in initView; connToA221 reads it, so initView has to run first.
     */
    private String carOrderId;
    /**
     * Holds the last status received; only 0 to 4 change the icon, and any other value leaves the
     * icon and return line as the layout defines them.
     */
    private int orderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_car_share_travel_details);

        initView();

        // Runs after initView because the request body needs carOrderId.
        connToA221();

    }

    private void initView() {
        carOrderId = getIntent().getStringExtra("ONE_VALUE");
        tvTitle.setText("行程");
        imgTitleLeft.setOnClickListener(this);
    }

    private void connToA221() {
        JSONObject js = new JSONObject();
        try {
            // The request body looks like {"reqCode":"A221","carOrderId":<id from the intent>}.
            js.put("reqCode", "A221");
            js.put("carOrderId", carOrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpLogic httpLogic = new HttpLogic(this);
        httpLogic.sendRequest("http://203.0.113.10:10011/mobi", js, true, "rotate", new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> result, String tag) {
                Log.d("tag", "---------------" + result.toString());
                if (result.get("data") != null) {
                    try {
                        JSONObject js = new JSONObject(result.get("data").toString());
                        // Picasso loads the image asynchronously, but the getString call runs now,
                        // so a missing carImgPath skips every view update below.
                        Picasso.with(CarShareTravelDetailsActivity.this).load(js.getString("carImgPath")).into(imgCar);
                        // optDouble falls back to 0 here, so a missing electricityDifference or
                        // unitPrice gives a refund of 0 rather than an exception.
                        double electricityDifference = js.optDouble("electricityDifference", 0);
                        double unitPrice = js.optDouble("unitPrice", 0);

                        tvCarNumber.setText(js.getString("carNumber"));
                        tvIndentNum.setText("订单编号：" + js.getString("carOrderId"));
                        tvOrderTime.setText("下单时间：" + js.getString("createTime"));
                        tvTakeCar.setText("取车地点：" + js.getString("takeStationName"));
                        tvCarModel.setText(js.getString("carModel"));
                        // Despite their names, the tvMileageCost views show the duration fee with
                        // its hour value and the tvTimelength views show the electricity
                        // difference.
                        tvMileageCostTxt.setText("时长费（" + js.getString("hour") + "）");
                        tvMileageCost.setText(js.getString("durationMoney") + "元");
                        tvTimelengthCostTxt.setText("电量差额（" + electricityDifference + "度）");
                        // Example: electricityDifference 2 and unitPrice 1.5 pass 3.0 to
                        // StringUtil.formatDecimal, and the formatted result gets the currency
                        // suffix.
                        tvTimelengthCost.setText(StringUtil.formatDecimal(electricityDifference * unitPrice) + "元");
                        // Raw doubles are joined into the text, so with the same inputs the
                        // explanation shows "2.0度" and "1.5元/度" and only the product goes through
                        // formatDecimal.
                        tvCostExplainTravel.setText("(还车电量比取车电量多" + electricityDifference + "度，返还金额"
                                + electricityDifference + "度 * " + unitPrice + "元/度 = "
                                + StringUtil.formatDecimal(electricityDifference * unitPrice) + "元)");
                        tvCostExplainTravel.setTextColor(getResources().getColor(R.color.theme_color));
                        tvTotalCost.setText(js.getString("totalMoney") + "元");
                        tvRealPay.setText(js.getString("actualPay") + "元");
                        // Status is read after all the text has been set, so a missing orderStatus
                        // leaves the text filled in but skips the icon.
                        orderStatus = js.getInt("orderStatus");
                        if (orderStatus == 0) {
                            imgCarState.setImageDrawable(getResources().getDrawable(R.mipmap.icon_yuyue_yuyuezhong));
                            tvReturnCar.setVisibility(View.GONE);
                        } else if (orderStatus == 1 || orderStatus == 2) {
                            imgCarState.setImageDrawable(getResources().getDrawable(R.mipmap.icon_yuyue_yoongchezhong));
                            tvReturnCar.setVisibility(View.GONE);
                        } else if (orderStatus == 3) {
                            imgCarState.setImageDrawable(getResources().getDrawable(R.mipmap.icon_yuyue_wancheng));
                            tvReturnCar.setVisibility(View.VISIBLE);
                            tvReturnCar.setText("还车地点：" + js.getString("returnStationName"));
                        } else if (orderStatus == 4) {
                            imgCarState.setImageDrawable(getResources().getDrawable(R.mipmap.icon_yuyue_quxiao));
                            tvReturnCar.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast("数据异常");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back arrow's listener is set in initView; it is the only view handled here.
        switch (v.getId()) {
            case R.id.img_title_left:
                onBackPressed();
                break;
        }
    }
}
