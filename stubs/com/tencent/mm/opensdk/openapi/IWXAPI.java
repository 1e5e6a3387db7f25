/*
 * Stand-in for the WeChat open SDK (not served; WeChat Pay is a billing service): the handle the
 * app sends requests through. Here a request is answered at once with WeChat's reply.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPI {
    BaseResp sendReq(BaseReq req);
}
