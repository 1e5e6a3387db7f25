/*
 * Builds one shared Retrofit client for the rental REST service and exposes its single POST call.
 * Responses are parsed by fastjson into HttpResult of a JSONObject and delivered as an RxJava2
 * Flowable, so callers subscribe to start the request.
 */
package com.evtavel.idn.network;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.evtavel.common.model.HttpResult;
import com.evtavel.idn.carshare.Message;
import com.evtavel.idn.util.HttpRequestManager;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 租车REST接口（Retrofit + fastjson + RxJava2）
 */
public class MyNetwork {
    /**
     * Base address; the host part can be replaced at build time through HttpRequestManager.toHost.
     */
    private static final String BASE_URL = "http://203.0.113.10:10011/";
    private static MyApi myApi;

    public interface MyApi {
        /**
         * path 如 "api/dic/query"，body 为 MyMessageUtils.addBody 生成的消息
         */
        @POST("{path}")
        Flowable<HttpResult<JSONObject>> carRequest(@Path(value = "path", encoded = true) String path,
                                                    @Body Message<Map<String, Object>> body);
    }

    /**
     * Synchronized lazy creation, so concurrent first callers get the same instance. toHost is
     * read only on the first call, so setting server.host after that has no effect on this client.
     */
    public static synchronized MyApi getMyApi() {
        if (myApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HttpRequestManager.toHost(BASE_URL))
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            myApi = retrofit.create(MyApi.class);
        }
        return myApi;
    }
}
