// Stand-in for the AMap 3D map SDK's LocationSource, which no registry serves: what the map activates
// to get location fixes, and where the fixes go back.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
