/*
 * Builds Volley string requests and rewrites server addresses when the server.host system property
 * is set.
 */
package com.evtavel.idn.util;

import com.android.volley.toolbox.JsonStringRequest;
import com.evtavel.idn.logic.ResponseListener;

/**
 * 创建网络请求；服务器地址可由系统属性 server.host 改写
 */
public class HttpRequestManager {
    /**
     * 系统属性名：设置后所有请求地址的主机都换成它（如 127.0.0.1），端口和路径不变
     */
    private static final String SERVER_HOST = "server.host";

    public static JsonStringRequest newGetStringRequest(String url, ResponseListener listener) {
        // A null body is what separates the GET request from the POST one below.
        return new JsonStringRequest(url, null, listener);
    }

    public static JsonStringRequest newPostStringRequest(String url, String body, ResponseListener listener) {
        return new JsonStringRequest(url, body, listener);
    }

    /**
     * 系统属性 server.host 设置时把url的主机换成它，否则原样返回
     */
    public static String toHost(String url) {
        String host = System.getProperty(SERVER_HOST);
        return host == null || url == null ? url : url.replaceFirst("//[^/:?#]+", "//" + host);
    }
}
