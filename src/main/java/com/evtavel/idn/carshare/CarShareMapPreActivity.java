/*
 * Abstract base for map screens that declares the AMap map, location, marker, camera, touch,
 * geocode and navigation listener interfaces, so a subclass can register itself for all of them.
 * Only the two camera-change callbacks get empty bodies here; subclasses implement the rest.
 */
package com.evtavel.idn.carshare;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.evtavel.common.activity.BaseActivity;

/**
 * 分时租车地图页面的基类：实现地图、定位、逆地理编码和导航的监听接口，
 * 地图页面没有用到的回调在这里给出空实现
 */
public abstract class CarShareMapPreActivity extends BaseActivity implements LocationSource, AMapLocationListener,
        AMap.OnMarkerClickListener, AMap.OnCameraChangeListener, AMap.OnMapTouchListener,
        GeocodeSearch.OnGeocodeSearchListener, AMapNaviListener {

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }
}
