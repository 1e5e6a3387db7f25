/*
 * Lock-door return flow: opening the screen requests a one-shot high-accuracy AMap fix, and
 * onLocationChanged sends the coordinates in a B206 request for nearby stations. The returned
 * stations fill the list, and tapping a row stores its id and name. Submit refuses to continue
 * until a station is chosen. It then sends an RC request with the box serial and order id from
 * preferences plus the chosen station, and on code 200 opens CarShareCompleteActivity with the
 * returned data. initAmap must run before initView, because initView starts the client that
 * initAmap creates.
 */
package com.evtavel.idn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evtavel.common.activity.BaseProgressActivity;
import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.adapter.ReturnCarPlaceAdapter;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.model.PositionBean;
import com.evtavel.idn.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 锁门还车
 */
public class CarShareReturnLockActivity extends BaseProgressActivity implements AMapLocationListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_returncar_netpoint)
    ListView lvReturncarNetpoint;
    private String endStation;
    /**
     * stationID and stationName stay at 0 and null until a row is tapped; submit uses that pair to
     * decide whether a choice was made.
     */
    private int stationID;
    private String stationName;
    private String endLocationTxt;
    /**
     * Rebuilt on each successful B206 response; the row listener reads this field at tap time, so
     * positions index the latest list.
     */
    private List<PositionBean> list;
    private ReturnCarPlaceAdapter returnCarPlaceAdapter;
    /**
     * 定位
     * **/
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_car_share_return_lock);

        initAmap();

        initView();
    }

    /***
     * 初始化定位
     *
     */
    private void initAmap() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位回调监听
        locationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 只需要定位一次，需要设置AMapLocationOption.setOnceLocation(true);
        locationOption.setOnceLocation(true);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);


    }

    private void initView() {
        tvTitle.setText("锁门还车");


        /***
         * 定位当前位置，以获取周边还车网点
         *
         */
        if (locationClient != null) {
            // Starts the single fix configured in initAmap; the result arrives in
            // onLocationChanged, which sends the station request, and this is the only place
            // location starts.
            locationClient.startLocation();
        }




    }

    @Override
    protected void onDestroy() {
        // Releases the AMap client before the base teardown; it relies on onCreate having run
        // initAmap.
        locationClient.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.img_title_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_title_left:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // getString never yields null for parsed stations, so after any row tap
                // stationName is set and the request proceeds even when that station's id is 0.
                if (stationName == null && stationID == 0) {
                    ToastUtil.longToast("请先选择还车网点");
                } else {
                    requestBackCar();
                }
                break;
        }
    }

    private void requestBackCar() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqCode", "RC");
            // The box serial and order id are read through PrefUtil under the keys boxSn and
            // orderId; the station fields come from the last tapped row.
            jsonObject.put("boxSN", PrefUtil.getString(this, "boxSn"));
            jsonObject.put("carOrderId", PrefUtil.getString(mContext, "orderId"));
            jsonObject.put("returnStationId", stationID);
            jsonObject.put("returnStationName", stationName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLogic httpLogic = new HttpLogic(this);
        httpLogic.sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> map, String requestTag) {
                Log.e("CarShareMapActivity", "CRT-----------------------" + map.toString());
                // data must be present; an empty data string ends the callback silently, a non-200
                // code shows data as the error text, and 200 passes data as a string in the bundle
                // extra.
                if (!map.get("data").toString().isEmpty()) {
                    if ((int) map.get("code") != 200) {
                        ToastUtil.longToast(map.get("data").toString());
                    } else {
                        Intent i = new Intent(mContext, CarShareCompleteActivity.class);
                        i.putExtra("bundle", map.get("data").toString());
                        startActivity(i);
                    }
                }
            }

        });
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        if (loc != null) {

            // Coordinates become strings by concatenation, longitude first to match
            // requestStation's parameter order, e.g. 113.9 and 22.5 become "113.9" and "22.5"; any
            // non-null location triggers the request.
            requestStation("" + loc.getLongitude(), "" + loc.getLatitude());


        }

    }

    /***
     * 根据当前经纬度，请求附近网点地址
     *
     */
    private void requestStation(String lng, String lat) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqCode", "B206");
            jsonObject.put("longitude", lng);
            jsonObject.put("latitude", lat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLogic httpLogic = new HttpLogic(this);
        httpLogic.sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> map, String requestTag) {
                // Only code 200 is handled, and other codes leave the previous list and selection
                // in place; a station missing a field sends control to the catch, which prints the
                // error and skips setting a new adapter.
                if ((int) map.get("code") == 200) {
                    try {
                        JSONArray jsonArray = new JSONArray(map.get("data").toString());
                        list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = new JSONObject(jsonArray.get(i).toString());
                            PositionBean positionBean = new PositionBean();
                            positionBean.district = object.getString("district");
                            positionBean.address = object.getString("address");
                            positionBean.stationName = object.getString("stationName");
                            // getInt throws if stationId is missing or not numeric, which ends the
                            // whole parse.
                            positionBean.stationId = object.getInt("stationId");
                            list.add(positionBean);
                        }
                        returnCarPlaceAdapter = new ReturnCarPlaceAdapter(list, CarShareReturnLockActivity.this);
                        lvReturncarNetpoint.setAdapter(returnCarPlaceAdapter);
                        lvReturncarNetpoint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                if (list != null) {
                                    stationID = list.get(position).stationId;
                                    stationName = list.get(position).stationName;
                                }

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Request failures end here with no toast and no retry, and since location starts only
            // once, the list shows no stations until the screen is opened again.
            @Override
            public void onError(String requestTag) {

            }
        });
    }
}
