/*
 * Opens a web view screen with the title "用户协议" and a fixed agreement page URL.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;

import com.evtavel.common.activity.BaseWebViewActivity;

public class AgreementActivity extends BaseWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the base activity is set up first.
        initWebView("用户协议", "http://203.0.113.20/agreement-qsgx.html");
    }
}
