/*
 * Builds the navigation-choice popup once, in the constructor, so show and dismiss only toggle
 * that same PopupWindow. Clicks on the start-navigation, AMap and Baidu rows go to the Callback
 * unchanged, leaving the caller to decide how to launch; cancel closes the popup itself.
 * openAMapNavi and openBaiduMapNavi hand a destination to an installed map app, AMap through its
 * SDK and Baidu through an intent URI.
 */
package com.evtavel.idn.carshare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;
import com.evtavel.common.utils.LogUtils;
import com.evtavel.common.utils.MapUtils;
import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;

import java.net.URISyntaxException;

/**
 * 选择导航方式的弹出窗口：开始导航、高德地图、百度地图、取消
 * 前三项的点击交给 Callback.mapClick 处理
 */
public class MapPopupHelper implements View.OnClickListener {

    private final Activity activity;
    private final Callback callback;
    /**
     * Created by initMapPopupWindow during construction, so it is set once of returns.
     */
    private PopupWindow mapPopupWindow;

    private MapPopupHelper(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        // Runs before of returns, which is why show can be called right after creation.
        initMapPopupWindow();
    }

    public static MapPopupHelper of(Activity activity, Callback callback) {
        return new MapPopupHelper(activity, callback);
    }

    private void initMapPopupWindow() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_choice_map, null);
        TextView tv_start_navi = (TextView) contentView.findViewById(R.id.tv_start_navi);
        TextView tv_amap = (TextView) contentView.findViewById(R.id.tv_amap);
        TextView tv_baidu = (TextView) contentView.findViewById(R.id.tv_baidu);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        // 设置POP的事件监听
        tv_start_navi.setOnClickListener(this);
        tv_amap.setOnClickListener(this);
        tv_baidu.setOnClickListener(this);
        // Cancel is handled here rather than forwarded, so Callback.mapClick never receives it.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapPopupWindow.dismiss();
            }
        });
        // Creating the PopupWindow
        mapPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mapPopupWindow.setTouchable(true);
        // Returning false lets every touch fall through to the popup's normal handling.
        mapPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        mapPopupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.bg_white));

        // 设置popWindow弹出窗体动画效果
        mapPopupWindow.setAnimationStyle(R.style.Popup_Anim_Bottom);
    }

    public void show() {
        // Anchored to the activity's decor view at the bottom with no offset; together with
        // MATCH_PARENT width the popup spans the screen width.
        mapPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        mapPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // v is the clicked TextView, so the callback tells the three choices apart by its id.
        callback.mapClick(v);
    }

    public void openBaiduMapNavi(double target_lat, double target_log) {

        try {
            LogUtils.i("markerLat:" + target_lat + "||markerLon:" + target_log);
            // The destination coordinates pass through MapUtils.bd_encrypt before going into the
            // URI, which targets the Baidu Map package through the bdapp scheme.
            Intent intent = Intent.parseUri("intent://map/direction?destination=" + MapUtils.bd_encrypt(target_lat, target_log) +
                    "&mode=driving&" +
                    "src=exampleApp|exampleApp#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
            // Checked before starting the activity so that a missing app shows a toast instead of
            // attempting the launch.
            if (isInstallByread("com.baidu.BaiduMap")) {
                activity.startActivity(intent); //启动调用
                LogUtils.e("百度地图客户端已经安装");
            } else {
                ToastUtil.showToast(R.string.toast_app_uninstall_baidu);
                LogUtils.e("没有安装百度地图客户端");
            }

        } catch (URISyntaxException e) {
            // A malformed URI is only logged; the user sees nothing.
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
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which this method turns into false.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void openAMapNavi(double target_lat, double target_log) {
        NaviPara naviPara = new NaviPara();
        LatLng latLng = new LatLng(target_lat, target_log);
        naviPara.setTargetPoint(latLng);
        naviPara.setNaviStyle(4);
        try {
            // When this throws AMapException, the catch falls back to AMapUtils.getLatestAMapApp.
            AMapUtils.openAMapNavi(naviPara, activity.getApplicationContext());
        } catch (AMapException e) {
            AMapUtils.getLatestAMapApp(activity.getApplicationContext());
        }
    }

    /**
     * 导航方式的点击回调（tv_start_navi、tv_amap、tv_baidu）
     */
    public interface Callback {
        /**
         * Called with the clicked view for the start-navigation, AMap and Baidu rows only.
         */
        void mapClick(View v);
    }
}
