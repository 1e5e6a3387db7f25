/*
 * Car-sharing wallet screen. When the screen is created, and again on every resume, connToServer
 * posts an F103 request with the user id and session token from UserParams. It then writes the
 * returned total_money into the balance view and updates isChargeDeposit from deposit_status.
 * Creation also sends a dictionary query for the depositLockTime key through the Rx pipeline
 * before the title bar is labelled. Bound clicks open the recharge, bill or voucher screens, go
 * back, or show a prompt dialog for the deposit row.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.carshare.Message;
import com.evtavel.idn.carshare.utils.FlatFunction;
import com.evtavel.idn.carshare.utils.MyMessageUtils;
import com.evtavel.idn.carshare.utils.ResultSubscriber;
import com.evtavel.idn.carshare.utils.RxNetHelper;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.model.CarDicBean;
import com.evtavel.idn.network.MyNetwork;
import com.evtavel.idn.util.ActivityUtil;
import com.evtavel.idn.util.DialogHelper;
import com.evtavel.idn.util.UserParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包
 */
public class CarSharePocketActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.tv_pocket_total_money)
    TextView tvPocketTotalMoney;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.rl_discounts)
    RelativeLayout rlDiscounts;
    @BindView(R.id.rl_voucher)
    RelativeLayout rlVoucher;
    @BindView(R.id.rl_deposit)
    RelativeLayout rlDeposit;
    /**
     * Starts true and is rewritten from deposit_status on each F103 response; connToServer is the
     * only place in this class that writes it.
     */
    private boolean isChargeDeposit = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_car_share_pocket);

        connToServer();

        requestBookDay();
        initView();
    }
    /***
     * 获取押金退还时间
     *
     */
    private void requestBookDay() {
        String url ="api/dic/query";
        HashMap<String, Object> map= new HashMap<>();
        map.put("dicKey","depositLockTime");
        // MyMessageUtils.addBody turns the map into the request body, which is sent to the
        // relative path api/dic/query; FlatFunction maps each reply to a CarDicBean before it
        // reaches the subscriber.
        MyNetwork.getMyApi().carRequest(url, MyMessageUtils.addBody(map))
                .map(new FlatFunction<>(CarDicBean.class))
                .compose(RxNetHelper.<CarDicBean>io_main())
                .subscribe(new ResultSubscriber<CarDicBean>() {

                    @Override
                    public void onSuccess(CarDicBean dicBean) {
                    }

                    @Override
                    public void onFail(Message<CarDicBean> message) {
                    }
                });

    }

    /**
     * The right title button is the bill entry, so it is shown and labelled here; onViewClicked
     * sends its tap to BillActivity.
     */
    private void initView() {
        btnTitleRight.setVisibility(View.VISIBLE);
        btnTitleRight.setText("账单");
        tvTitle.setText("我的钱包");
    }

    @OnClick({R.id.btn_title_right, R.id.img_title_left, R.id.btn_submit, R.id.rl_deposit, R.id.rl_voucher, R.id.rl_discounts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit://充值
                ActivityUtil.startActivity(mContext, RechargeActivity.class);
                break;
            case R.id.img_title_left:
                onBackPressed();
                break;
            case R.id.btn_title_right://账单
                ActivityUtil.startActivity(mContext, BillActivity.class);
                break;
            case R.id.rl_voucher:
                ActivityUtil.startActivity(mContext, VoucherActivity.class);
                break;
            case R.id.rl_deposit:
                DialogHelper.alertDialog(this, getString(R.string.dialog_prompt_unfinished_service));
                break;
        }
    }

    /**
     * 请求退押金
     *
     *
     */
    private void requestDepositReturn() {
        // The B118 body carries the user id and session token; a JSONException is only printed, so
        // the request is still sent with whichever fields were put before it.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("req_code", "B118");
            jsonObject.put("user_id", UserParams.INSTANCE.getUser_id());
            jsonObject.put("s_token", UserParams.INSTANCE.getS_token());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpLogic httpLogic = new HttpLogic(this);
        httpLogic.sendRequest("http://203.0.113.10:8844/mobi", jsonObject, true, true, "rotate", new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> map, String requestTag) {
                ToastUtil.showToast("申请退押金中");
                onBackPressed();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance and deposit flag whenever the screen returns to the foreground;
        // because onResume also follows onCreate, the first display sends this request from both
        // places.
        connToServer();
    }
    private void connToServer() {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("req_code", "F103");
            jsonObject.put("user_id", UserParams.INSTANCE.getUser_id());
            jsonObject.put("s_token", UserParams.INSTANCE.getS_token());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpLogic httpLogic = new HttpLogic(this);
        httpLogic.sendRequest("http://203.0.113.10:8844/mobi", jsonObject, true, true, "rotate", new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> map, String requestTag) {
                // deposit_status and total_money must both be in the response, because toString is
                // called on each value directly; a missing key throws NullPointerException inside
                // this callback.
                String states = map.get("deposit_status").toString();
                // The server value is shown as-is after a yuan sign, e.g. a total_money of 25.5
                // appears as ¥25.5.
                tvPocketTotalMoney.setText("¥" + map.get("total_money").toString());
                // Status 1 sets the flag true, 0 and 2 set it false, and any other value keeps the
                // previous flag.
                if (states.equals("0")) {
                    isChargeDeposit = false;

                } else if (states.equals("1")) {
                    isChargeDeposit = true;
                } else if (states.equals("2")) {
                    isChargeDeposit = false;
                }
            }
        });
    }
}
