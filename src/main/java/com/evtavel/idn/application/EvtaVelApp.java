/*
 * Keeps a process-wide handle to itself and one Volley request queue, both set in onCreate, and
 * restores the saved login user at startup. addRequest tags each request before adding it to that
 * shared queue.
 */
package com.evtavel.idn.application;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evtavel.idn.util.UserParams;

/**
 * 应用入口：持有Volley请求队列，启动时从共享参数恢复登录用户
 */
public class EvtaVelApp extends Application {
    private static EvtaVelApp instance;
    private RequestQueue requestQueue;

    public static EvtaVelApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        requestQueue = Volley.newRequestQueue(this);
        UserParams.INSTANCE.init(this);
    }

    /**
     * 设置标识并加入请求队列
     */
    public static void addRequest(Request<?> request, String tag) {
        request.setTag(tag);
        // Usable only after onCreate has set instance and created the queue.
        instance.requestQueue.add(request);
    }
}
