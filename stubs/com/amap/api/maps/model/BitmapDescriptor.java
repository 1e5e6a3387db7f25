// Stand-in for the AMap 3D map SDK's BitmapDescriptor, which no registry serves: a marker image,
// kept as the resource id, bitmap or view it was made from (getters readable by tests).
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;
    private final View view;

    BitmapDescriptor(int resourceId, Bitmap bitmap, View view) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.view = view;
    }

    /** The drawable id it was made from, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** The image, or null when it was made from a resource id. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The view it was drawn from, or null. */
    public View getView() {
        return view;
    }
}
