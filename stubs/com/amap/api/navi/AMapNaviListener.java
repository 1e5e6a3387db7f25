// Stand-in for the AMap navigation SDK's AMapNaviListener, which no registry serves: only the
// callback the app overrides and the stand-in AMapNavi calls.
package com.amap.api.navi;

public interface AMapNaviListener {
    void onCalculateRouteSuccess();
}
