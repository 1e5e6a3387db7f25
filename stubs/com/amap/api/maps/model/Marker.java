// Stand-in for the AMap 3D map SDK's Marker, which no registry serves: a point on the map with an
// image and an object the app attaches (getIcon() readable by tests).
package com.amap.api.maps.model;

public class Marker {
    private final LatLng position;
    private BitmapDescriptor icon;
    private Object object;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
