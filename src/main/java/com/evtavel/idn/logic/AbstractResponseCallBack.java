/*
 * Adapts ResponseCallBack so subclasses must implement only onResponse, while failures default to
 * logging the request code.
 */
package com.evtavel.idn.logic;

import com.evtavel.common.utils.LogUtils;

import java.util.Map;

/**
 * 描述：请求响应回调的适配器类，用于简化接口实现
 */
public abstract class AbstractResponseCallBack implements ResponseCallBack{

    @Override
    public abstract void onResponse(Map<String,Object> resultMap, String reqCode);

    @Override
    public void onError(String reqCode) {
        LogUtils.e(reqCode + "请求失败");
    }
}
