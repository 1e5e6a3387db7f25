/*
 * Hosts two pages in a CustomViewPager, a ChargingRecordFragment at index 0 and a
 * ChargingStatisticsFragment at index 1, which can be switched with the radio group or by paging.
 * The radio listener moves the pager and the page listener checks the matching button, keeping the
 * two in step; the back image finishes the activity. onCreate has to call initViews before
 * setAdapter and setListeners, because both use the views it looks up.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.idn.R;
import com.evtavel.idn.adapter.CustomFragmentPagerAdapter;
import com.evtavel.idn.fragment.ChargingRecordFragment;
import com.evtavel.idn.fragment.ChargingStatisticsFragment;
import com.evtavel.idn.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录 和 统计 1个Activity 和 2个fragment
 */
public class ChargingInfoActivity extends BaseActivity {
    private ImageView img_title_left;
    private RadioGroup radio_group;
    private CustomViewPager view_pager;
    private CustomFragmentPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_charging_info);

        initViews();
        setAdapter();
        setListeners();
    }

    private void initViews() {
        img_title_left = (ImageView) findViewById(R.id.img_title_left);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        view_pager = (CustomViewPager) findViewById(R.id.view_pager);
        // Turns off the overscroll effect at the pager's edges.
        view_pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void setAdapter() {
        List<Fragment> fragments = new ArrayList<>();
        // The order of this list sets the page indices that both listeners below rely on.
        fragments.add(new ChargingRecordFragment());
        fragments.add(new ChargingStatisticsFragment());
        adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        view_pager.setAdapter(adapter);
    }

    private void setListeners() {
        img_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the record button selects page 1.
                if (checkedId == R.id.radio_charging_record) {
                    view_pager.setCurrentItem(0);
                } else {
                    view_pager.setCurrentItem(1);
                }
            }
        });
        // Only onPageSelected acts; the scroll callbacks are left empty.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button that matches the new page puts the radio group back in step
                // when the user swipes instead of tapping.
                switch (position){
                    case 0:
                        radio_group.check(R.id.radio_charging_record);
                        break;

                    case 1:
                        radio_group.check(R.id.radio_charging_statistics);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
