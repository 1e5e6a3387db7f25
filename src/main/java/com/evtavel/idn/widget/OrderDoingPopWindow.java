/*
 * Shows an in-progress rental in a full-width popup, with car and station details from the
 * CarRentBean and running cost and usage time from the CarOrderInfoBean. Construction inflates the
 * layout, fills the views, sizes six action icons and schedules a poll. Every 30 seconds the poll
 * sends an A212 request and rewrites the cost and time views from the reply. Clicks on the action
 * views are not handled here; they are passed to the OnItemClickListener, which tells them apart
 * by view id. Both dismiss and setOnDismissListener remove the pending poll, so the repeating
 * request stops with them.
 */
package com.evtavel.idn.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavel.idn.R;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.model.CarOrderInfoBean;
import com.evtavel.idn.model.CarRentBean;
import com.evtavel.idn.util.DateUtils;
import com.evtavel.idn.util.UserParams;
import com.squareup.picasso.Picasso;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进行中订单的弹出窗口
 */
public class OrderDoingPopWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View mPopView;
    private OnItemClickListener mListener;
    private CarRentBean carRentBean;
    private CarOrderInfoBean carOrderInfoBean;
    /**
     * Last parsed duration and mileage charges from the order. Both are divided by 100 when summed
     * for display, and both stay 0 until they are parsed.
     */
    private double durationMoney;
    private double mileageMoney;

    RelativeLayout btnMapCharging;

    TextView tvFindcar;
    ImageView imgItemCar;
    TextView tvMapAddress;
    TextView tvItemCarNum;
    TextView tvItemCarName;
    TextView tvItemCarType;
    TextView tvItemCarMile;
    TextView tvItemCarPower;
    TextView tvQidong;
    TextView tvLinTing;
    TextView tvOpenDoor;
    TextView tvCloseDoor;
    TextView tvReturnCar;
    TextView tvCostRightnow;
    TextView tvUsertime;
    TextView tvTimerCountdown;
    TextView tvTakecar;
    TextView tvOrderCancel;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the window. The poll callbacks and their view updates run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * The repeating poll task, held so that dismiss can remove it from the handler.
     */
    private Runnable runnable;

    /**
     * Call order matters: the constructor arguments must be stored before init, because setData
     * reads them, and setPopupWindow needs the view that init inflates.
     */
    public OrderDoingPopWindow(Context context,CarRentBean carRentBean,CarOrderInfoBean carOrderInfoBean) {
        super(context);
        this.context = context;
        this.carRentBean = carRentBean;
        this.carOrderInfoBean = carOrderInfoBean;
        init(context);
        setPopupWindow();
    }


    private void requestOrderState() {
        // Without a logged-in user id no request is sent, and the views keep their previous
        // values.
        if(!TextUtils.isEmpty(UserParams.INSTANCE.getUser_id())){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("reqCode", "A212");
                jsonObject.put("userId", UserParams.INSTANCE.getUser_id());
                // Asks for orders whose status is 0 or 1. A JSONException while building the body
                // is only printed, and the request is still sent.
                jsonObject.put("status","0,1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new HttpLogic(context).sendRequest("http://203.0.113.1:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onResponse(Map<String, Object> map, String tag) {
                    Log.d("tag", "A212----------------" + map.toString());

                    try {
                        // Only a reply with code 200 updates the views; any other code is ignored
                        // until the next poll.
                        if ((Integer) map.get("code") == 200) {
                            JSONObject objData = new		JSONObject(map.get("data").toString());
                            // The order object sits under data.order. A missing key throws
                            // JSONException, which the catch below prints, and the views stay
                            // unchanged.
                            JSONObject objOrder = new JSONObject(objData.get("order").toString());
                            objOrder.getInt("orderStatus");
                            // This bean is local and shadows the field, so polling never updates
                            // the bean given to the constructor.
                            CarOrderInfoBean carOrderInfoBean = new CarOrderInfoBean();
                            carOrderInfoBean.boxSn=objOrder.getString("boxSn");
                            carOrderInfoBean.carOrderId = objOrder.getString("carOrderId");
                            carOrderInfoBean.orderMoney = objOrder.getInt("orderMoney");
                            carOrderInfoBean.durationMoney = objOrder.getString("durationMoney");
                            carOrderInfoBean.usedTime = objOrder.getInt("usedTime");
                            carOrderInfoBean.mileageMoney = objOrder.getString("mileageMoney");
                            durationMoney= Double.parseDouble(carOrderInfoBean.durationMoney);
                            mileageMoney = Double.parseDouble(carOrderInfoBean.mileageMoney);
                            // Both charges are divided by 100 and summed: durationMoney "1250" and
                            // mileageMoney "300" give 12.5 + 3.0, shown as 15.5元.
                            tvCostRightnow.setText((durationMoney/100+mileageMoney/100)+"元");
                            tvUsertime.setText(DateUtils.formatTime(carOrderInfoBean.usedTime));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    private void init(Context context) {
        // Inflated with no parent; setPopupWindow later installs it as the popup's content.
        mPopView = LayoutInflater.from(context).inflate(R.layout.popupwindow_order_doing, null);
        tvMapAddress = (TextView) mPopView.findViewById(R.id.tv_map_address);
        tvItemCarNum = (TextView) mPopView.findViewById(R.id.tv_item_car_num);
        tvItemCarName = (TextView) mPopView.findViewById(R.id.tv_item_car_name);
        tvItemCarType = (TextView) mPopView.findViewById(R.id.tv_item_car_type);
        tvItemCarMile = (TextView) mPopView.findViewById(R.id.tv_item_car_mile);
        tvItemCarPower = (TextView) mPopView.findViewById(R.id.tv_item_car_power);
        tvQidong = (TextView) mPopView.findViewById(R.id.tv_qidong);
        tvLinTing = (TextView) mPopView.findViewById(R.id.tv_linting);
        tvFindcar = (TextView) mPopView.findViewById(R.id.tv_findcar);
        tvOpenDoor = (TextView) mPopView.findViewById(R.id.tv_open_door);
        tvCloseDoor = (TextView) mPopView.findViewById(R.id.tv_close_door);
        tvReturnCar = (TextView) mPopView.findViewById(R.id.tv_return_car);
        tvCostRightnow = (TextView) mPopView.findViewById(R.id.tv_cost_rightnow);
        tvUsertime = (TextView) mPopView.findViewById(R.id.tv_usertime);
        btnMapCharging = (RelativeLayout) mPopView.findViewById(R.id.btn_map_charging);
        imgItemCar = (ImageView) mPopView.findViewById(R.id.img_item_car);

        // All seven action views share this class as their listener, and onClick forwards each
        // click unchanged.
        btnMapCharging.setOnClickListener(this);
        tvFindcar.setOnClickListener(this);
        tvOpenDoor.setOnClickListener(this);
        tvCloseDoor.setOnClickListener(this);
        tvReturnCar.setOnClickListener(this);
        tvQidong.setOnClickListener(this);
        tvLinTing.setOnClickListener(this);

        // setData must run after the lookups above, because it writes into those views.
        setData();

        setDrawableSize(context);

        // Polling starts as part of construction, before the window is shown.
        initTimerTask();
    }

    /**
     * Each icon gets a fixed 120 by 120 pixel box above its text. setCompoundDrawables draws with
     * the bounds the drawable already has, so each setBounds call must come before it.
     */
    private void setDrawableSize(Context context) {
        Drawable draw_OpenDoor= context.getResources().getDrawable(R.mipmap.icon_kaimen);
        draw_OpenDoor.setBounds(0, 0, 120, 120);//左、上、右、下边界
        tvOpenDoor.setCompoundDrawables(null, draw_OpenDoor, null, null);

        Drawable draw_Qidong= context.getResources().getDrawable(R.mipmap.icon_qidong);
        draw_Qidong.setBounds(0, 0, 120, 120);//左、上、右、下边界
        tvQidong.setCompoundDrawables(null, draw_Qidong, null, null);

        Drawable draw_LinTing= context.getResources().getDrawable(R.mipmap.icon_linting);
        draw_LinTing.setBounds(0, 0, 120, 120);//左、上、右、下边界
        tvLinTing.setCompoundDrawables(null, draw_LinTing, null, null);

        Drawable draw_CloseDoor= context.getResources().getDrawable(R.mipmap.icon_guanmen);
        draw_CloseDoor.setBounds(0, 0, 120, 120);//左、上、右、下边界
        tvCloseDoor.setCompoundDrawables(null, draw_CloseDoor, null, null);

        Drawable draw_Findcar= context.getResources().getDrawable(R.mipmap.icon_mindi);
        draw_Findcar.setBounds(0, 0, 120, 120);//左、上、右、下边界
        tvFindcar.setCompoundDrawables(null, draw_Findcar, null, null);

        Drawable draw_ReturnCar= context.getResources().getDrawable(R.mipmap.icon_wangdiantuijian);
        draw_ReturnCar.setBounds(0, 0, 120, 120);//左、上、右、下边界
        tvReturnCar.setCompoundDrawables(null, draw_ReturnCar, null, null);
    }

    /**
     * The first request goes out 30 seconds after construction, not immediately. Each run reposts
     * itself for another 30 seconds, so the loop continues until removeCallbacks is called.
     */
    private void initTimerTask() {
        runnable = new Runnable() {
            @Override
            public void run() {
                requestOrderState();
                handler.postDelayed(this,30000);
            }
        };
        handler.postDelayed(runnable, 30000);
    }

    private void setData() {
        // A null CarRentBean leaves the car and station views with their layout defaults.
        if (carRentBean != null) {
            tvMapAddress.setText(carRentBean.stationName);
            tvItemCarNum.setText(carRentBean.carNumber);
            tvItemCarName.setText(carRentBean.carModel);
            tvItemCarType.setText(carRentBean.carSeatNum + "(座)");
            tvItemCarMile.setText("续航里程 ： " + carRentBean.rechargeMileage + "公里");
            tvItemCarPower.setText(carRentBean.carElectricity + "%");
            Picasso.with(context).load(carRentBean.carImgPath).into(imgItemCar);
        }
        if(carOrderInfoBean!=null){
            // Only the duration charge is parsed here, and mileageMoney is still 0 at
            // construction. For example, durationMoney "800" shows 8.0元 until the first poll adds
            // the mileage.
            durationMoney= Double.parseDouble(carOrderInfoBean.durationMoney);
            tvCostRightnow.setText((durationMoney/100+mileageMoney/100)+"元");
            tvUsertime.setText(DateUtils.formatTime(carOrderInfoBean.usedTime));
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // Registering a dismiss listener also cancels the pending poll at the moment of
        // registration, whether or not the window is showing.
        super.setOnDismissListener(onDismissListener);
        handler.removeCallbacks(runnable);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes the poll after the window closes, so no further A212 request is sent for it.
        handler.removeCallbacks(runnable);
    }

    @SuppressLint("InlinedApi")
    private void    setPopupWindow() {
        this.setContentView(mPopView);// 设置View
        // Full screen width, with the height following the content.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获得焦点
        this.setAnimationStyle(R.style.mypopwindow_anim_style);// 设置动画
        // Overrides the earlier setFocusable(true), so the window ends up not focusable; outside
        // touches are not reported to the popup.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null turns click
     * forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * @readme:自定义接口，处理点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked view; implementers tell the actions apart by its id.
         */
        void setOnItemClick(View v);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.setOnItemClick(v);
        }
    }
}
