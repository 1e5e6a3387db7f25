/*
 * Shows the user's traffic-violation records on two pages, unhandled and handled, in a pager kept
 * in step with two radio buttons. initView looks up the views, wires the clicks and the page
 * listener, and then calls setAdapter. setAdapter builds one MyPeccancyFragment per page from a
 * Bundle whose "flag" value names that page's list. A radio click moves the pager to its page, and
 * a page change checks the matching radio. connToD100 posts a D100 request carrying the user id
 * and only logs the response map.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.idn.R;
import com.evtavel.idn.adapter.CustomFragmentPagerAdapter;
import com.evtavel.idn.adapter.PeccancyAdapter;
import com.evtavel.idn.fragment.MyPeccancyFragment;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.model.PeccancyBean;
import com.evtavel.idn.util.UserParams;
import com.evtavel.idn.widget.CustomRadioGroup;
import com.evtavel.idn.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPeccancyActivity extends BaseActivity implements View.OnClickListener {
    TextView tvTitle;
    ImageView imgTitleLeft;
    RadioButton radioUnhandle, radioHandle;
    CustomViewPager viewPager;
    CustomRadioGroup radioGroup;
    private CustomFragmentPagerAdapter adapter;
    private Bundle unHandleBundle, handleBundle;
    private List<PeccancyBean> unHandleList;
    private List<PeccancyBean> handleList;
    private PeccancyAdapter unHandlePeccancyAdapter;
    private PeccancyAdapter handlePeccancyAdapter;
    private UserParams user = UserParams.INSTANCE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_my_peccancy);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgTitleLeft = (ImageView) findViewById(R.id.img_title_left);
        radioUnhandle = (RadioButton) findViewById(R.id.radio_unhandle);
        radioHandle = (RadioButton) findViewById(R.id.radio_handle);
        radioGroup = (CustomRadioGroup) findViewById(R.id.radioGroup);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
        viewPager.setDispatch(false);

        tvTitle.setText("我的违章");
        imgTitleLeft.setOnClickListener(this);
        radioUnhandle.setOnClickListener(this);
        radioHandle.setOnClickListener(this);
        radioGroup.setDispatch(true);
        // Maps the selected page back to a radio, 0 to unhandled and 1 to handled. This is the
        // reverse of onClick, so either control drives the other.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.radio_unhandle);
                        break;
                    case 1:
                        radioGroup.check(R.id.radio_handle);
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
        // Must run after the pager is looked up above, because setAdapter attaches the adapter to
        // it.
        setAdapter();
    }

    private void connToD100() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException here is only printed, and the request is still sent with whatever
            // keys were already put.
            jsonObject.put("reqCode", "D100");
            jsonObject.put("userId", UserParams.INSTANCE.getUser_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HttpLogic(this).sendRequest("http://203.0.113.10:10011/mobi",
                jsonObject, true, "rotate",
                new AbstractResponseCallBack() {
                    @Override
                    public void onResponse(Map<String, Object> map, String tag) {
                        Log.d("tag", "---------------" + map.toString());
                    }
                });
    }

    private void setAdapter() {
        unHandleBundle = new Bundle();
        // Each fragment gets its list type as the "flag" value: "unhandle" for the first page and
        // "handle" for the second.
        unHandleBundle.putSerializable("flag", "unhandle");
        handleBundle = new Bundle();
        handleBundle.putSerializable("flag", "handle");
        // The order fragments are added fixes the page index. The unhandled fragment is page 0 and
        // the handled one is page 1, matching the indices used in onClick and onPageSelected.
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(MyPeccancyFragment.newInstance(unHandleBundle));
        list.add(MyPeccancyFragment.newInstance(handleBundle));


        adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The title image goes back through onBackPressed. The radios call setCurrentItem with 0
        // or 1, which fires onPageSelected, and that re-checks the radio already chosen.
        switch (v.getId()) {
            case R.id.img_title_left:
                onBackPressed();
                break;
            case R.id.radio_unhandle:
                viewPager.setCurrentItem(0);
                break;
            case R.id.radio_handle:
                viewPager.setCurrentItem(1);
                break;
        }

    }

}
