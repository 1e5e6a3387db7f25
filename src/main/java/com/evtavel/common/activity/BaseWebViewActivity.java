/*
 * Gives subclasses one call, initWebView, that sets the web layout, title and back button and then
 * loads the rewritten address.
 */
package com.evtavel.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evtavel.idn.R;
import com.evtavel.idn.util.HttpRequestManager;

/**
 * 显示网页的页面基类：标题栏加一个WebView
 */
public class BaseWebViewActivity extends BaseActivity {

    /**
     * Calls setView itself, so a subclass calls this once from onCreate after super.onCreate,
     * instead of calling setView.
     */
    protected void initWebView(String title, String url) {
        setView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebView web_view = (WebView) findViewById(R.id.web_view);
        web_view.loadUrl(HttpRequestManager.toHost(url));
    }
}
