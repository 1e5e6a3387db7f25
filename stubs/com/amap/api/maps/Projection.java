// Stand-in for the AMap 3D map SDK's Projection, which no registry serves: the area the map view
// shows around a centre at a zoom level, on a Web Mercator map of 256 * 2^zoom dp around the world.
package com.amap.api.maps;

import android.util.DisplayMetrics;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class Projection {
    private final MapView mapView;

    Projection(MapView mapView) {
        this.mapView = mapView;
    }

    public LatLngBounds getMapBounds(LatLng center, float zoom) {
        DisplayMetrics metrics = mapView.getResources().getDisplayMetrics();
        int widthPx = mapView.getWidth() > 0 ? mapView.getWidth() : metrics.widthPixels;
        int heightPx = mapView.getHeight() > 0 ? mapView.getHeight() : metrics.heightPixels;
        double worldDp = 256 * Math.pow(2, zoom);
        double lngSpan = widthPx / metrics.density / worldDp * 360;
        double latSpan = heightPx / metrics.density / worldDp * 360 * Math.cos(Math.toRadians(center.latitude));
        double south = Math.max(-90, center.latitude - latSpan / 2);
        double north = Math.min(90, center.latitude + latSpan / 2);
        double west = Math.max(-180, center.longitude - lngSpan / 2);
        double east = Math.min(180, center.longitude + lngSpan / 2);
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
}
