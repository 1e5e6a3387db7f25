// Stand-in for the AMap navigation SDK's AMapNaviPath, which no registry serves: a route as the list
// of its points, first the start and last the end.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> points;

    public AMapNaviPath(List<NaviLatLng> points) {
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    public List<NaviLatLng> getPoints() {
        return points;
    }
}
