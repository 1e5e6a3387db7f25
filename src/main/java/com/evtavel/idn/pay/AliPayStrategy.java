/*
 * Hands an order string to the Alipay SDK on a new worker thread and reports the raw result map to
 * the Handler given at construction. The caller owns that Handler and must match message.what
 * against the flag; PayResult can wrap the map.
 */
package com.evtavel.idn.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调用支付宝SDK，结果以 what=SDK_PAY_FLAG、obj=结果Map 发给Handler
 */
public class AliPayStrategy implements PayStrategy {
    private static final int SDK_PAY_FLAG = 1;
    private final Activity activity;
    private final Handler handler;

    public AliPayStrategy(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void pay(String orderNo, String money, String chargeOrderId, String payType, String giftMoney, String business) {
        final String orderInfo = OrderInfo.build(orderNo, money, chargeOrderId, payType, giftMoney, business);
        // payV2 blocks until the user finishes or leaves the payment, so it runs off the calling
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // The second argument asks the SDK to show its own loading indicator while it
                // works.
                Map<String, String> result = payTask.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The message is processed on the Handler's own looper, not on this worker thread.
                handler.sendMessage(msg);
            }
        }).start();
    }
}
