/*
 * Lists recommended stations near a car and starts navigation to the one the user picks. initView
 * reads the car's latitude and longitude from the ONE_VALUE and TWO_VALUE extras. connToB211 must
 * run after it, because it sends those strings in a B211 request. The response's data array
 * becomes PositionBean entries shown through ReturnCarRecommendAdapter. A row tap or the adapter's
 * click callback stores that station as the target, and the callback also opens a bottom popup
 * offering in-app navigation, AMap or Baidu Map, each reading the stored car point and target
 * point.
 */
package com.evtavel.idn.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;
import com.amap.api.navi.model.NaviLatLng;
import com.evtavel.common.activity.BaseActivity;
import com.evtavel.common.utils.LogUtils;
import com.evtavel.common.utils.MapUtils;
import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.adapter.ReturnCarRecommendAdapter;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.model.PositionBean;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐网点
 */
public class CarShareRecommendPointActivity extends BaseActivity implements View.OnClickListener,ReturnCarRecommendAdapter.Callback {

    @BindView(R.id.img_title_left)
    ImageView imgTitleLeft;
    @BindView(R.id.lv_recommend_point)
    ListView lvRecommendPoint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Kept as the received strings so they go unchanged into the B211 body; current_lat and
     * current_log hold the same values parsed to Double, so the car's position is the navigation
     * start point.
     */
    private String carLatitude;
    private String carLongitude;
    /**
     * Replaced by a fresh list on each successful B211 response; row taps and the adapter callback
     * index into it by position.
     */
    private List<PositionBean> list;
    private ReturnCarRecommendAdapter returnCarRecommendAdapter;
    private PopupWindow mapPopupWindow;
    private Double current_lat;
    private Double current_log;
    /**
     * Target coordinates stay null until a station is picked; in this class the popup opens only
     * after click has set them, so the navigation paths read non-null values.
     */
    private Double target_lat;
    private Double target_log;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_recommemd_point);
        initView();
        connToB211();

    }
    private void connToB211() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqCode", "B211");
            jsonObject.put("longitude", carLongitude);
            jsonObject.put("latitude", carLatitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLogic httpLogic = new HttpLogic(this);
        httpLogic.sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> map, String requestTag) {
                Log.e("CarShareRecommendPoint", "B211-----------------------" + map.toString());
                // The cast unboxes the code value, so it must be an Integer; any code other than
                // 200 only shows the data-error toast and leaves the list untouched.
                if ((int) map.get("code") != 200) {
                    ToastUtil.showToast("数据异常");
                } else {
                    JSONArray jsonArray;
                    try {
                        // data and each of its elements are reparsed from their string form; a
                        // station missing any of the four fields throws JSONException, which jumps
                        // to the catch, so no new adapter is set for this response.
                        jsonArray = new JSONArray(map.get("data").toString());
                        list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jb = new JSONObject(jsonArray.get(i).toString());
                            PositionBean positionBean = new PositionBean();
                            positionBean.stationName = jb.getString("stationName");
                            positionBean.distance = jb.getDouble("distance");
                            positionBean.lat = jb.getString("latitude");
                            positionBean.lng = jb.getString("longitude");
                            list.add(positionBean);
                        }
                        setRecommendAdapter();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        ToastUtil.showToast("数据异常");
                    }
                }
            }

        });
    }

    private void setRecommendAdapter() {
        // A new adapter is built for each response; this fills both activity arguments, and the
        // activity implements ReturnCarRecommendAdapter.Callback, whose click method is below.
        returnCarRecommendAdapter = new ReturnCarRecommendAdapter(list, this,this);
        lvRecommendPoint.setAdapter(returnCarRecommendAdapter);
        // A row tap only records the target; it does not open the navigation popup.
        lvRecommendPoint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parseDouble needs a numeric string: "22.54" becomes 22.54, while an empty string
                // throws NumberFormatException.
                target_lat = Double.parseDouble(list.get(position).lat);
                target_log = Double.parseDouble(list.get(position).lng);
            }
        });
    }

    @Override
    public void click(View v) {
        // The view's tag must hold the row index as an Integer, since the cast unboxes it; that
        // index selects the station from list.
        int pos = (int) v.getTag();
        target_lat = Double.parseDouble(list.get(pos).lat);
        target_log = Double.parseDouble(list.get(pos).lng);
        initMapPopupWindow();
    }

    private void initView() {
        tvTitle.setText("推荐网点");
        imgTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both extras are required: a missing one makes parseDouble throw NullPointerException, a
        // non-numeric one NumberFormatException, and either happens during onCreate.
        carLatitude = getIntent().getStringExtra("ONE_VALUE");
        carLongitude = getIntent().getStringExtra("TWO_VALUE");
        current_lat = Double.parseDouble(carLatitude);
        current_log = Double.parseDouble(carLongitude);
    }
    /**
     * A new popup is built on each call and stored in mapPopupWindow, which the cancel listener
     * and onClick later dismiss.
     */
    private void initMapPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_choice_map, null);
        TextView tv_start_navi = (TextView) contentView.findViewById(R.id.tv_start_navi);
        TextView tv_amap = (TextView) contentView.findViewById(R.id.tv_amap);
        TextView tv_baidu = (TextView) contentView.findViewById(R.id.tv_baidu);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        // 设置POP的事件监听
        tv_start_navi.setOnClickListener(this);
        tv_amap.setOnClickListener(this);
        tv_baidu.setOnClickListener(this);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapPopupWindow.dismiss();
            }
        });
        // Creating the PopupWindow
        mapPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The last constructor argument makes the window focusable, and touchable lets its option
        // buttons receive taps.
        mapPopupWindow.setTouchable(true);
        // Returning false lets every touch continue to the popup's normal handling instead of
        // being consumed here.
        mapPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        mapPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.bg_white));

        // 设置popWindow弹出窗体动画效果
        mapPopupWindow.setAnimationStyle(R.style.Popup_Anim_Bottom);
        // Anchored at the bottom edge of layout_main with no offset, so the activity layout must
        // contain that id.
        mapPopupWindow.showAtLocation(findViewById(R.id.layout_main), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Handles only the three option buttons that initMapPopupWindow wires to this listener;
        // cancel has its own listener.
        switch (v.getId()) {
            case R.id.tv_start_navi:
                // In-app navigation passes the car point as current and the chosen station as
                // target, both as NaviLatLng extras; the popup is dismissed after the activity
                // starts, whereas the two external options dismiss it first.
                Intent intent = new Intent(this, NaviActivity.class);
                intent.putExtra("current", new NaviLatLng(current_lat,current_log));
                intent.putExtra("target", new NaviLatLng(target_lat,target_log));
                startActivity(intent);
                mapPopupWindow.dismiss();
                break;
            case R.id.tv_amap:
                mapPopupWindow.dismiss();
                openAMapNavi();
                break;
            case R.id.tv_baidu:
                mapPopupWindow.dismiss();
                openBaiduMapNavi();
                break;
            default:
                break;
        }
    }

    public void openBaiduMapNavi() {

        try {
            LogUtils.i("markerLat:" + target_lat + "||markerLon:" + target_log);
            // The destination is whatever MapUtils.bd_encrypt returns for the target point, placed
            // in an intent URI that names the bdapp scheme, the Baidu Map package and driving
            // mode; flag 0 parses it with no extra options.
            Intent intent = Intent.parseUri("intent://map/direction?destination=" + MapUtils.bd_encrypt(target_lat, target_log) +
                    "&mode=driving&" +
                    "src=exampleApp|exampleApp#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
            // Checking the package first means startActivity is only reached when the app is
            // present, avoiding ActivityNotFoundException.
            if (isInstallByread("com.baidu.BaiduMap")) {
                startActivity(intent); //启动调用
                LogUtils.e( "百度地图客户端已经安装");
            } else {
                ToastUtil.showToast(R.string.toast_app_uninstall_baidu);
                LogUtils.e( "没有安装百度地图客户端");
            }

        } catch (URISyntaxException e) {
            // A malformed URI is only logged, and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private boolean isInstallByread(String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // maps to false; flags 0 request no extra package details.
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void openAMapNavi() {
        NaviPara naviPara = new NaviPara();
        LatLng latLng = new LatLng(target_lat, target_log);
        naviPara.setTargetPoint(latLng);
        naviPara.setNaviStyle(4);
        try {
            // If openAMapNavi throws AMapException, the catch falls back to
            // AMapUtils.getLatestAMapApp with the application context.
            AMapUtils.openAMapNavi(naviPara, getApplicationContext());
        } catch (AMapException e) {
            AMapUtils.getLatestAMapApp(getApplicationContext());
        }
    }
}
