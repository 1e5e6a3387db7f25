// Stand-in for the AMap location SDK's AMapLocationClient, i.e. for the GPS device (the served jar
// can't get a fix on a JVM): each startLocation() delivers one fix to the listener, posted on the
// main looper as a device would. The fix is read when delivered from the system properties
// location.latitude / location.longitude / location.citycode (default: Hangzhou, 30.2741,120.1551,
// "0571"), with error code 0.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    private final Runnable deliverFix = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(currentFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        mainHandler.removeCallbacks(deliverFix);
        mainHandler.post(deliverFix);
    }

    public void stopLocation() {
        mainHandler.removeCallbacks(deliverFix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation currentFix() {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(Double.parseDouble(System.getProperty("location.latitude", "30.2741")));
        fix.setLongitude(Double.parseDouble(System.getProperty("location.longitude", "120.1551")));
        fix.setAccuracy(30);
        fix.setTime(System.currentTimeMillis());
        fix.setErrorCode(0);
        fix.setErrorInfo("success");
        fix.setCityCode(System.getProperty("location.citycode", "0571"));
        return fix;
    }
}
