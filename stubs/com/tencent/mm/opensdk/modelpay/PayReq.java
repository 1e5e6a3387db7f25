/*
 * Stand-in for the WeChat open SDK (not served; WeChat Pay is a billing service): a payment
 * request. Only the fields the app sets.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String extData;
}
