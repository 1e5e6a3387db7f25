/*
 * Holds one coordinate conversion that returns its result as text.
 */
package com.evtavel.common.utils;

/**
 * 地图坐标工具
 */
public class MapUtils {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 火星坐标(GCJ-02)转百度坐标(BD-09)，返回 "纬度,经度"
     */
    public static String bd_encrypt(double gg_lat, double gg_lon) {
        double x = gg_lon;
        double y = gg_lat;
        // Longitude is taken as x and latitude as y; the point becomes radius z and angle theta,
        // each shifted by a small term, and is then converted back with fixed offsets added.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        // Latitude comes first, printed at full double precision.
        return bd_lat + "," + bd_lon;
    }
}
