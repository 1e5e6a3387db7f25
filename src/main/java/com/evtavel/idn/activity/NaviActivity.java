/*
 * Plans a driving route between two points passed in the launch intent and draws it on a map.
 * onCreate sets up the map view, shows both coordinates as text, registers this activity as the
 * navigation listener and starts the calculation. When the calculation succeeds,
 * onCalculateRouteSuccess overlays the resulting path. The remaining methods forward the activity
 * lifecycle to the map view.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.evtavel.common.activity.BaseActivity;
import com.evtavel.idn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页面：以 "current"（起点）和 "target"（终点）打开，规划驾车路线并画在地图上
 */
public class NaviActivity extends BaseActivity implements AMapNaviListener {
    private MapView mapView;
    private AMap aMap;
    private AMapNavi aMapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_navi);

        ((TextView) findViewById(R.id.tv_title)).setText("导航");
        final View left_btn = findViewById(R.id.img_title_left);
        left_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mapView = (MapView) findViewById(R.id.navi_map_view);
        // The map view must receive onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        // Both extras are required, because their coordinates are read right away and a missing
        // one makes onCreate throw.
        NaviLatLng current = getIntent().getParcelableExtra("current");
        NaviLatLng target = getIntent().getParcelableExtra("target");
        ((TextView) findViewById(R.id.tv_navi_points)).setText(
                "起点: " + current.getLatitude() + ", " + current.getLongitude() + "\n"
                        + "终点: " + target.getLatitude() + ", " + target.getLongitude());

        List<NaviLatLng> from = new ArrayList<>();
        from.add(current);
        List<NaviLatLng> to = new ArrayList<>();
        to.add(target);
        aMapNavi = AMapNavi.getInstance(this);
        // Registration comes before the calculation so that the success callback reaches this
        // activity. The start and end lists hold one point each, and no waypoints are passed.
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.calculateDriveRoute(from, to, null, 0);
    }

    /**
     * 路线规划成功，把路线画到地图上
     */
    @Override
    public void onCalculateRouteSuccess() {
        new RouteOverLay(aMap, aMapNavi.getNaviPath(), this).addToMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed first, so the navigation instance stops calling into this
        // activity before the activity and its map are torn down.
        aMapNavi.removeAMapNaviListener(this);
        super.onDestroy();
        mapView.onDestroy();
    }
}
