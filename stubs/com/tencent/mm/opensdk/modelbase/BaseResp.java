/*
 * Stand-in for the WeChat open SDK (not served; WeChat Pay is a billing service): WeChat's answer
 * to a request. Only the members the app uses.
 */
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;

    public BaseResp(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }
}
