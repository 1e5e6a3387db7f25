// Stand-in for the AMap navigation SDK's RouteOverLay, which no registry serves: puts a route's start
// and end markers on the stand-in map (which draws no lines).
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

public class RouteOverLay {
    private final AMap map;
    private final AMapNaviPath path;
    private Bitmap startBitmap;
    private Bitmap endBitmap;
    /**
     * Kept but never read here, like the transparency below: the SDK's RouteOverLay uses this flag
     * and the transparency when it draws the route line, which this stub does not draw.
     */
    private boolean trafficLine = true;
    private float transparency = 1f;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endBitmap = bitmap;
    }

    public void setTrafficLine(boolean enabled) {
        trafficLine = enabled;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    /** Adds the start and end markers to the map. */
    public void addToMap() {
        if (path == null || path.getPoints().isEmpty()) {
            return;
        }
        List<NaviLatLng> points = path.getPoints();
        map.addMarker(markerAt(points.get(0), startBitmap));
        map.addMarker(markerAt(points.get(points.size() - 1), endBitmap));
    }

    private static MarkerOptions markerAt(NaviLatLng point, Bitmap bitmap) {
        MarkerOptions options = new MarkerOptions().position(new LatLng(point.getLatitude(), point.getLongitude()));
        if (bitmap != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        return options;
    }
}
