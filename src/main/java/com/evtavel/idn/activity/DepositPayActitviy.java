/*
 * Lets the user pay the deposit with one of two payment strategies and reports the outcome.
 * onCreate builds both strategies, selects the WeChat one by default, asks the server with B124
 * for the amount to show, and registers with EventBus. Clicks on the two pay-mode rows swap the
 * check icons and the current strategy, and the pay button hands off to whichever strategy is
 * current. A PaySuccessEvent, posted for example by mHandler after an Alipay SDK reply, closes the
 * screen. A PayFailEvent shows a dialog instead.
 */
package com.evtavel.idn.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.common.utils.LogUtils;
import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.event.PayFailEvent;
import com.evtavel.idn.event.PaySuccessEvent;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.logic.PayResult;
import com.evtavel.idn.pay.AliPayStrategy;
import com.evtavel.idn.pay.PayStrategy;
import com.evtavel.idn.pay.WXPayStrategy;
import com.evtavel.idn.util.DialogHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 概述：充值
 */
public class DepositPayActitviy extends BaseActivity implements View.OnClickListener {
    /**
     * Only messages with this what value are parsed as payment results in mHandler; all others are
     * ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_title_left)
    ImageView imgTitleLeft;
    @BindView(R.id.tv_returnable_deposit)
    TextView tvReturnableDeposit;
    @BindView(R.id.img_wxpay_checked)
    ImageView imgWxpayChecked;
    @BindView(R.id.layout_wxpay)
    LinearLayout layoutWxpay;
    @BindView(R.id.img_alipay_checked)
    ImageView imgAlipayChecked;
    @BindView(R.id.layout_alipay)
    LinearLayout layoutAlipay;
    @BindView(R.id.btn_pay)
    Button btnPay;
    /**
     * Strategy the pay button calls; it starts as wxpayStrategy and is reassigned by the row
     * clicks.
     */
    private PayStrategy payStrategy;
    private WXPayStrategy wxpayStrategy;
    private AliPayStrategy alipayStrategy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_deposit_pay);
        initTitleBar();
        setListeners();
        wxpayStrategy = new WXPayStrategy(this);
        // mHandler is a field initialiser, so it already exists by the time onCreate passes it
        // here.
        alipayStrategy = new AliPayStrategy(this, mHandler);
        payStrategy = wxpayStrategy;
        connToB124();
        // Paired with unregister in onDestroy, so a destroyed screen stops receiving pay events.
        EventBus.getDefault().register(this);
    }


    private void initTitleBar() {
        tvTitle.setText("押金");
        imgTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void setListeners() {
        layoutWxpay.setOnClickListener(this);
        layoutAlipay.setOnClickListener(this);
        btnPay.setOnClickListener(this);
    }

    @Subscribe
    public void onEventMainThread(PaySuccessEvent event) {
        ToastUtil.showToast(R.string.toast_pay_recharge_success);
        // Finishing returns to DepositActivity, whose onResume then re-queries the deposit status.
        finish();
    }

    @Subscribe
    public void onEventMainThread(PayFailEvent event) {
        DialogHelper.alertDialog(this, getString(R.string.dialog_pay_failed));
    }

    private void connToB124() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("req_code", "B124");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLogic logic = new HttpLogic(this);
        // B124 carries only the request code; the reply's deposit_money fills the amount label,
        // and a missing key throws in toString().
        logic.sendRequest("http://203.0.113.10:8844/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> map, String tag) {
                tvReturnableDeposit.setText(map.get("deposit_money").toString());
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is cast to a string map without a check; any other object type
                    // throws ClassCastException.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();    // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PaySuccessEvent());
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            DialogHelper.alertDialog(DepositPayActitviy.this, getString(R.string.dialog_pay_alipay_8000));

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            LogUtils.e(payResult.toString());
                            // Every status other than 9000 and 8000, cancellation included, ends
                            // here with a log entry and a cancel toast rather than a PayFailEvent.
                            ToastUtil.showToast(R.string.toast_pay_cancel);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    public void onClick(View v) {
        // The two mode rows keep exactly one check icon set and point payStrategy at the matching
        // instance.
        switch (v.getId()) {
            case R.id.layout_wxpay:
                imgWxpayChecked.setImageResource(R.mipmap.ic_pay_mode_checked);
                imgAlipayChecked.setImageResource(R.mipmap.ic_pay_mode_unchecked);
                payStrategy = wxpayStrategy;
                break;
            case R.id.layout_alipay:
                imgWxpayChecked.setImageResource(R.mipmap.ic_pay_mode_unchecked);
                imgAlipayChecked.setImageResource(R.mipmap.ic_pay_mode_checked);
                payStrategy = alipayStrategy;
                break;
            case R.id.btn_pay:
                // Both strategies get the same fixed arguments; only the selected row decides
                // which one runs.
                payStrategy.pay(null, "0", null, "2", "0", "deposit");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
