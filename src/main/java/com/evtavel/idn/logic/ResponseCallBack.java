/*
 * Delivers a parsed result map and request code on success, or the code alone on failure.
 */
package com.evtavel.idn.logic;

import java.util.Map;

public interface ResponseCallBack {

    /**
     * 作用：请求响应结果回调，网络请求成功后，返回要执行的操作 */
    void onResponse(Map<String,Object> resultMap, String reqCode);

    /**
     * 作用：请求返回错误结果回调
     */
    void onError(String reqCode);
}
