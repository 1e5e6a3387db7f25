/*
 * Shows the current user's trip list. On creation it sets the title and the row-click handler,
 * then sends an A220 request with the user id through HttpLogic. The callback turns the response's
 * data.list array into TravelBean objects, replaces the list field with them and attaches a new
 * MyTravelAdapter to the ListView. Tapping a row opens CarShareTravelDetailsActivity with that
 * row's carOrderId, so the click handler relies on list matching, entry for entry and in order,
 * the adapter built from it.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.idn.R;
import com.evtavel.idn.adapter.MyTravelAdapter;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.model.TravelBean;
import com.evtavel.idn.util.ActivityUtil;
import com.evtavel.idn.util.UserParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Description: 我的行程列表
 */

public class CarShareTravelActivity extends BaseActivity {
    /**
     * Stays null until the first successful response is parsed, and each parse replaces it with a
     * new list rather than appending.
     */
    private List<TravelBean> list;
    private MyTravelAdapter myTravelAdapter;
    @BindView(R.id.lv_my_travel_list)
    ListView lvMyTravelList;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_car_share_travel);

        // Views are set up before the request is sent, so the response only has to supply the
        // adapter.
        initViews();

        connToA220();
    }

    private void connToA220() {
        JSONObject js = new JSONObject();
        try {
            // The request body looks like {"reqCode":"A220","userId":<current user id>}, and the
            // same HttpLogic call shape is used by the details screen with A221.
            js.put("reqCode", "A220");
            js.put("userId", UserParams.INSTANCE.getUser_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpLogic httpLogic = new HttpLogic(this);
        httpLogic.sendRequest("http://203.0.113.10:10011/mobi", js, true, "rotate", new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> result, String tag) {
                Log.d("tag", "---------------" + result.toString());
                // A response without a data entry leaves the list and adapter as they were.
                if (result.get("data") != null) {
                    try {
                        JSONObject js = new JSONObject(result.get("data").toString());
                        // The list field is read as a value, turned back into a string and parsed
                        // again as a JSON array.
                        JSONArray ja = new JSONArray(js.get("list").toString());
                        int length = ja.length();
                        list = new ArrayList<TravelBean>();
                        for (int i = 0; i < length; i++) {
                            JSONObject js1 = ja.getJSONObject(i);
                            Log.d("tag", "---------------" + js1.toString());
                            TravelBean tb = new TravelBean();
                            // getString and getInt throw JSONException when a key is missing,
                            // which ends the loop early so no adapter is set; returnStationName
                            // uses optString, so a missing value gives an empty string instead.
                            tb.setCarOrderId(js1.getString("carOrderId"));
                            tb.setCreateTime(js1.getString("createTime"));
                            tb.setOrderStatus(js1.getInt("orderStatus"));
                            tb.setTakeStationName(js1.getString("takeStationName"));
                            tb.setReturnStationName(js1.optString("returnStationName"));
                            list.add(tb);
                            Log.d("tag", "---------------" + list.size());
                        }
                        Log.d("tag", "-------11--------" + list.size());
                        // A fresh adapter is built on every response instead of refreshing an
                        // existing one.
                        myTravelAdapter = new MyTravelAdapter(list, CarShareTravelActivity.this);
                        lvMyTravelList.setAdapter(myTravelAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initViews() {
        tvTitle.setText("我的行程");
        lvMyTravelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly; the details screen reads its order id from the
                // ONE_VALUE intent extra.
                ActivityUtil.startActivityWithOne(CarShareTravelActivity.this, CarShareTravelDetailsActivity.class, list.get(position).getCarOrderId());
            }
        });
    }

    /**
     * The ButterKnife annotation routes back-arrow taps here; the switch has only the one case.
     */
    @OnClick(R.id.img_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_title_left:
                onBackPressed();
                break;
        }
    }
}
