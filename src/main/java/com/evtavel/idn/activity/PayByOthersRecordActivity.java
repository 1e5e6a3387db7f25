/*
 * Shows pay-by-others records on two pages, PayByOthersRecordPayingFragment and then
 * PayByOthersRecrodFinishFragment, in a pager tied to a radio group. onCreate runs initViews,
 * setAdapter and setListeners in that order, because the later two use the views found first.
 * Checking a radio moves the pager, and selecting a page checks the matching radio.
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
import com.evtavel.idn.fragment.PayByOthersRecordPayingFragment;
import com.evtavel.idn.fragment.PayByOthersRecrodFinishFragment;
import com.evtavel.idn.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 代付记录页面
 *
 */

public class PayByOthersRecordActivity extends BaseActivity {
	private ImageView img_title_left;
	private RadioGroup radio_group;
	private CustomViewPager view_pager;
	private CustomFragmentPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_pay_by_others_record);
		initViews();
		setAdapter();
		setListeners();
	}

	private void initViews() {
		img_title_left = (ImageView) findViewById(R.id.img_title_left);
		radio_group = (RadioGroup) findViewById(R.id.radio_group);
		view_pager = (CustomViewPager) findViewById(R.id.view_pager);
		// Turns off the over-scroll glow at both ends of the pager.
		view_pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	private void setAdapter() {
		// List order sets the page index: page 0 is the paying fragment and page 1 the finish
		// fragment.
		List<Fragment> list = new ArrayList<Fragment>();
		list.add(new PayByOthersRecordPayingFragment());
		list.add(new PayByOthersRecrodFinishFragment());
		adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), list);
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
				// Only radio_charging_record selects page 0. Any other id selects page 1,
				// including -1 when the group is cleared.
				if (checkedId == R.id.radio_charging_record)
					view_pager.setCurrentItem(0);
				else
					view_pager.setCurrentItem(1);
			}
		});
		view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The two listeners call each other, but the loop ends after one round.
				// RadioGroup.check ignores an id that is already checked, and setCurrentItem on
				// the current page fires no selection.
				switch (position) {
					case 0:
						radio_group.check(R.id.radio_charging_record);
						break;
					case 1:
						radio_group.check(R.id.radio_charging_statistics);
						break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
}
