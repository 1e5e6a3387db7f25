/*
 * Sends a payment request through the WeChat SDK and turns its outcome into an EventBus event. The
 * order parameters travel as the request's extData string built by OrderInfo.
 */
package com.evtavel.idn.pay;

import android.content.Context;

import com.evtavel.idn.event.PayFailEvent;
import com.evtavel.idn.event.PaySuccessEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付：把支付请求交给微信SDK，结果以 PaySuccessEvent / PayFailEvent 发出
 */
public class WXPayStrategy implements PayStrategy {
    private static final String APP_ID = "evtavel";
    private final IWXAPI api;

    public WXPayStrategy(Context context) {
        // The API object is created once per strategy, with the same app id that each request
        // carries.
        api = WXAPIFactory.createWXAPI(context, APP_ID);
    }

    @Override
    public void pay(String orderNo, String money, String chargeOrderId, String payType, String giftMoney, String business) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.extData = OrderInfo.build(orderNo, money, chargeOrderId, payType, giftMoney, business);
        BaseResp resp = api.sendReq(req);
        // The event is posted on the caller's thread to the default bus, so only subscribers
        // registered at that moment receive it. Any code other than ERR_OK counts as failure.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new PaySuccessEvent());
        } else {
            EventBus.getDefault().post(new PayFailEvent());
        }
    }
}
