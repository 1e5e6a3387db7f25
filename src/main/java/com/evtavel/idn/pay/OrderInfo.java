/*
 * Joins payment parameters into one key=value string shared by both pay strategies.
 */
package com.evtavel.idn.pay;

/**
 * 支付订单信息：把支付参数拼成 key=value&... 的字符串（null 的参数不放）
 */
class OrderInfo {

    /**
     * Keys always follow this fixed order. Example: ("A1", "10", null, "1", null, "deposit") gives
     * "order_no=A1&money=10&pay_type=1&business=deposit"; all nulls give "".
     */
    static String build(String orderNo, String money, String chargeOrderId, String payType, String giftMoney, String business) {
        StringBuilder builder = new StringBuilder();
        append(builder, "order_no", orderNo);
        append(builder, "money", money);
        append(builder, "charge_order_id", chargeOrderId);
        append(builder, "pay_type", payType);
        append(builder, "gift_money", giftMoney);
        append(builder, "business", business);
        return builder.toString();
    }

    private static void append(StringBuilder builder, String key, String value) {
        if (value == null) {
            return;
        }
        // The separator is written only before the second and later pairs present, so the string
        // never starts with '&'. Values are appended exactly as given, with no encoding.
        if (builder.length() > 0) {
            builder.append('&');
        }
        builder.append(key).append('=').append(value);
    }
}
