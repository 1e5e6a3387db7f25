package com.evtavel.idn.pay;

/**
 * 支付方式：把一笔支付交给对应的支付SDK
 */
public interface PayStrategy {

    /**
     * 参数按调用处的顺序：订单号、金额、充电订单号、支付类型、赠送金额、支付业务（如 "deposit" 押金）；
     * 可为null的参数不放进订单信息
     */
    void pay(String orderNo, String money, String chargeOrderId, String payType, String giftMoney, String business);
}
