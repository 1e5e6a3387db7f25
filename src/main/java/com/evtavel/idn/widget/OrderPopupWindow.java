/*
 * Shows a reserved car in a full-width popup with a pick-up countdown. Construction fills the car
 * and station views, sizes three action icons, sets up the window, then sends an A213 request. A
 * code-200 reply carries the remaining time in milliseconds, which starts a one-second
 * CountDownTimer that rewrites the countdown text. When the countdown ends the window dismisses
 * itself, and any dismiss cancels the timer. Clicks on the five action views go unchanged to the
 * OnItemClickListener.
 */
package com.evtavel.idn.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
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
import com.evtavel.idn.model.CarRentBean;
import com.evtavel.idn.util.DateUtils;
import com.evtavel.idn.util.UserParams;
import com.squareup.picasso.Picasso;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已预约订单的弹出窗口，带取车倒计时
 */
public class OrderPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View mPopView;
    private OnItemClickListener mListener;
    private CarRentBean carRentBean;

    RelativeLayout btnMapCharging;

    TextView tvFindcar;
    ImageView imgItemCar;
    TextView tvMapAddress;
    TextView tvItemCarNum;
    TextView tvItemCarName;
    TextView tvItemCarType;
    TextView tvItemCarMile;
    TextView tvItemCarPower;
    TextView tvTimerCountdown;
    TextView tvTakecar;
    TextView tvOrderCancel;
    TextView tvNavi;
    /**
     * Null until the A213 reply arrives, which is why dismiss checks it before cancelling.
     */
    private CountDownTimer timer;
    /**
     * Remaining pick-up time in milliseconds, as sent in the reply's data field.
     */
    private Long countdownTime;

    public OrderPopupWindow(Context context,CarRentBean carRentBean) {
        super(context);
        this.context = context;
        this.carRentBean = carRentBean;
        init(context);
        setPopupWindow();
        // The request goes out only after the views exist, because the timer started by the reply
        // writes into tvTimerCountdown.
        connToA213();
    }

    private void connToA213() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqCode", "A213");
            jsonObject.put("userId", UserParams.INSTANCE.getUser_id());
        } catch (JSONException e) {
            // A JSONException here is only printed, and the request is still sent.
            e.printStackTrace();
        }
        new HttpLogic(context).sendRequest("http://203.0.113.1:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResponse(Map<String, Object> map, String tag) {
                // Only code 200 starts the countdown; other replies leave the countdown text as
                // laid out.
                if ((Integer) map.get("code") == 200) {
                    Log.d("tag","time-----------------------------"+map.get("data").toString());
                    // data must hold a plain integer string, and anything else makes parseLong
                    // throw NumberFormatException. For example, "900000" gives 900000 ms, a
                    // 15-minute countdown.
                    countdownTime = Long.parseLong(map.get("data").toString());
                    initTimer();
                }
            }
        });
    }

    private void initTimer() {
        // Ticks every 1000 ms. With 900000 ms the first tick shows close to 15 minutes left, and
        // each later tick is about a second lower, formatted by DateUtils.getTimeFromMillisecond.
        timer = new CountDownTimer(countdownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTimerCountdown.setText(DateUtils.getTimeFromMillisecond(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                timer.cancel();

                // When the time runs out the window closes on its own through the dismiss override
                // below.
                OrderPopupWindow.this.dismiss();
            }
        };
        timer.start();
    }

    @Override
    public void dismiss() {
        // Cancelling here stops onTick from writing into the views of a closed window and stops
        // onFinish from dismissing it again.
        super.dismiss();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void init(Context context) {
        // Inflated with no parent; setPopupWindow later installs it as the popup's content.
        this.mPopView = LayoutInflater.from(context).inflate(R.layout.popupwindow_ordering, null);
        tvTimerCountdown = (TextView) mPopView.findViewById(R.id.tv_timer_countdown);
        tvMapAddress = (TextView) mPopView.findViewById(R.id.tv_map_address);
        tvItemCarNum = (TextView) mPopView.findViewById(R.id.tv_item_car_num);
        tvItemCarName = (TextView) mPopView.findViewById(R.id.tv_item_car_name);
        tvItemCarType = (TextView) mPopView.findViewById(R.id.tv_item_car_type);
        tvItemCarMile = (TextView) mPopView.findViewById(R.id.tv_item_car_mile);
        tvItemCarPower = (TextView) mPopView.findViewById(R.id.tv_item_car_power);
        tvOrderCancel = (TextView) mPopView.findViewById(R.id.tv_order_cancel);
        tvTakecar = (TextView) mPopView.findViewById(R.id.tv_takecar);
        tvFindcar = (TextView) mPopView.findViewById(R.id.tv_findcar);
        tvNavi = (TextView) mPopView.findViewById(R.id.tv_navi);
        btnMapCharging = (RelativeLayout) mPopView.findViewById(R.id.btn_map_charging);
        imgItemCar = (ImageView) mPopView.findViewById(R.id.img_item_car);
        // The bean is logged before the null check, so a missing bean still appears in the log as
        // null.
        Log.d("tag","toString----------------------------------------"+carRentBean);
        // With a null bean the detail views keep their layout defaults. Otherwise the distance is
        // shown in the navigation view with a 米 suffix.
        if (carRentBean != null) {
            tvMapAddress.setText(carRentBean.stationName);
            tvItemCarNum.setText(carRentBean.carNumber);
            tvItemCarName.setText(carRentBean.carModel);
            tvItemCarType.setText(carRentBean.carSeatNum + "(座)");
            tvItemCarMile.setText("续航里程 ： " + carRentBean.rechargeMileage + "公里");
            tvItemCarPower.setText(carRentBean.carElectricity + "%");
            tvNavi.setText(carRentBean.distance + "米");
            Picasso.with(context).load(carRentBean.carImgPath).into(imgItemCar);
        }

        // All five action views use this class as their listener, and onClick forwards each click
        // to mListener.
        tvTakecar.setOnClickListener(this);
        tvFindcar.setOnClickListener(this);
        tvOrderCancel.setOnClickListener(this);
        btnMapCharging.setOnClickListener(this);
        tvNavi.setOnClickListener(this);

        setDrawableSize(context);

    }

    /**
     * Three icons get a fixed 120 by 120 pixel box above their text. setCompoundDrawables uses the
     * preset bounds, so each setBounds call must come first.
     */
    private void setDrawableSize(Context context) {
        Drawable draw_cancel = context.getResources().getDrawable(R.mipmap.icon_cent_car);
        draw_cancel.setBounds(0, 0, 120, 120);//左、上、右、下边界
        tvOrderCancel.setCompoundDrawables(null, draw_cancel, null, null);

        Drawable draw_takecar = context.getResources().getDrawable(R.mipmap.icon_takecar);
        draw_takecar.setBounds(0, 0, 120, 120);//左、上、右、下边界
        tvTakecar.setCompoundDrawables(null, draw_takecar, null, null);

        Drawable draw_mindi= context.getResources().getDrawable(R.mipmap.icon_mindi);
        draw_mindi.setBounds(0, 0, 120, 120);//左、上、右、下边界
        tvFindcar.setCompoundDrawables(null, draw_mindi, null, null);
    }

    @SuppressLint("InlinedApi")
    private void    setPopupWindow() {
        this.setContentView(mPopView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获得焦点
        this.setAnimationStyle(R.style.mypopwindow_anim_style);// 设置动画
        // Overrides the earlier setFocusable(true), leaving the window not focusable.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
    }

    /**
     * Replaces any earlier listener; while none is set, clicks are dropped.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * @readme:自定义接口，处理点击事件
     */
    public interface OnItemClickListener {
        void setOnItemClick(View v);
    }

    @Override
    public void onClick(View v) {
        // The null check drops clicks that arrive before a listener is registered.
        if (mListener != null) {
            mListener.setOnItemClick(v);
        }
    }


}
