/*
 * Sends a string body over Volley and hands the UTF-8 decoded reply to a ResponseListener. The
 * constructor picks the HTTP method from whether body is null, getBody and getBodyContentType
 * supply the payload, and parseNetworkResponse turns the raw bytes into text. deliverResponse and
 * the wrapped error listener then report the outcome to the same listener.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evtavel.idn.logic.ResponseListener;
import com.evtavel.idn.util.HttpRequestManager;

import java.nio.charset.StandardCharsets;

/**
 * 应用自己的字符串请求（Volley没有此类）：有body时POST原样发送，body为null时GET；
 * 应答体按UTF-8转成字符串交给ResponseListener，失败交给其onError。
 * 地址经 HttpRequestManager.toHost 改写主机。
 */
public class JsonStringRequest extends Request<String> {
    /**
     * Null means the request goes out as GET with no body.
     */
    private final String body;
    private final ResponseListener listener;

    public JsonStringRequest(String url, String body, final ResponseListener listener) {
        // The anonymous error listener captures the listener, so it must not be null or a failed
        // request cannot be reported.
        super(body == null ? Method.GET : Method.POST, HttpRequestManager.toHost(url), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error);
            }
        });
        this.body = body;
        this.listener = listener;
        // 同一地址的POST各不相同，不走缓存
        setShouldCache(false);
    }

    @Override
    public String getBodyContentType() {
        return "text/plain; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Always decodes as UTF-8 and ignores any charset in the response headers.
        return Response.success(new String(response.data, StandardCharsets.UTF_8),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
