/*
 * Shows the guide screen: pages from GuidePagerAdapter in a ViewPager, with a CircleIndicator tied
 * to that pager to mark the current page, laid out through BaseActivity.setView and with the
 * status bar switched to dark mode.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.common.utils.StatusBarUtils;
import com.evtavel.idn.R;
import com.evtavel.idn.adapter.GuidePagerAdapter;
import com.pers.medusa.circleindicator.widget.CircleIndicator;

public class GuideActivity extends BaseActivity {

    private ViewPager view_pager;
    private GuidePagerAdapter adapter;
    private CircleIndicator circleIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView(R.layout.activity_guide, "type_null");

        view_pager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new GuidePagerAdapter(this);
        view_pager.setAdapter(adapter);

        circleIndicator = (CircleIndicator) findViewById(R.id.indicator);
        // Bound after the adapter is set, so the indicator follows a pager that already has its
        // pages.
        circleIndicator.setViewPager(view_pager);

        StatusBarUtils.changeStatusBarDarkMode(getWindow());
    }
}
