/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask, not served; a billing service).
 * It answers "unpaid": resultStatus 6001 (the user cancelled), unless a test has set PayTask.paid,
 * in which case it answers 9000. Only the members the app calls.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Only a test may set this; the app never does. */
    public static boolean paid = false;

    /** The activity the real SDK shows its cashier in; the stand-in shows nothing. */
    public PayTask(Activity activity) {
    }

    /**
     * Pays the order described by orderInfo; answers a map with "resultStatus", "result" and
     * "memo". An empty order is refused (4000).
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (orderInfo == null || orderInfo.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "订单信息错误");
        } else if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
