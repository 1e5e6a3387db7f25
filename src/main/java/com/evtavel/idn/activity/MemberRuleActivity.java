/*
 * Shows the member rules screen: it inflates the layout through setView, sets the title text, and
 * sends a tap on the left title-bar image to onBackPressed.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.idn.R;

public class MemberRuleActivity extends BaseActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_member_rule);

		((TextView) findViewById(R.id.tv_title)).setText("会员规则");
		final View left_btn = findViewById(R.id.img_title_left);
		left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}
}
