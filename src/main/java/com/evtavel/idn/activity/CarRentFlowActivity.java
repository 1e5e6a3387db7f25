/*
 * Opens a web view screen whose title comes from a string resource and which loads a fixed
 * instructions page.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;

import com.evtavel.common.activity.BaseWebViewActivity;
import com.evtavel.idn.R;

public class CarRentFlowActivity extends BaseWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the base web view activity is initialised before the
        // page loads.
        initWebView(getString(R.string.user_book_tips), "http://203.0.113.20/app-Instructions/index.html");
    }

}
