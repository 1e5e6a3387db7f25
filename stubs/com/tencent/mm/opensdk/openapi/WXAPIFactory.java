/*
 * Stand-in for the WeChat open SDK (not served; WeChat Pay is a billing service). The handle it
 * makes answers every payment "unpaid" (ERR_USER_CANCEL), unless a test has set
 * WXAPIFactory.paid, in which case it answers ERR_OK. A request for another app id, or without
 * one, is refused (ERR_COMM).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    /** Only a test may set this; the app never does. */
    public static boolean paid = false;

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public BaseResp sendReq(BaseReq req) {
                if (!(req instanceof PayReq) || appId == null || !appId.equals(((PayReq) req).appId)) {
                    return new BaseResp(BaseResp.ErrCode.ERR_COMM, "bad request");
                }
                if (paid) {
                    return new BaseResp(BaseResp.ErrCode.ERR_OK, null);
                }
                return new BaseResp(BaseResp.ErrCode.ERR_USER_CANCEL, "user cancelled");
            }
        };
    }
}
