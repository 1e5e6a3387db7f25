/*
 * Holds the selected station's name; of ignores its activity argument and returns a fresh helper
 * on each call.
 */
package com.evtavel.idn.carshare;

import android.app.Activity;

/**
 * 站点车辆弹窗的帮助类：保存当前选中站点的名称
 */
public class CarSlidePopupHelper {

    private String stationName;

    public static CarSlidePopupHelper of(Activity activity) {
        return new CarSlidePopupHelper();
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
