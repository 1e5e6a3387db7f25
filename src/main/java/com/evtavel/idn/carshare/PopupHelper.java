/*
 * of ignores the activity and returns a new, stateless helper on each call.
 */
package com.evtavel.idn.carshare;

import android.app.Activity;

/**
 * 地图页面的弹窗帮助类
 */
public class PopupHelper {

    public static PopupHelper of(Activity activity) {
        return new PopupHelper();
    }
}
