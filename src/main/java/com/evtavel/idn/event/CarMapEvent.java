/*
 * Each constructor fills one group of fields; the other group keeps Java defaults, a null type or
 * zero viewId and value.
 */
package com.evtavel.idn.event;

/**
 * 共享汽车地图页面的事件：计时（type）或被点击的控件（viewId, value）
 */
public class CarMapEvent extends BaseEvent {
    public String type;
    public int viewId;
    public int value;

    public CarMapEvent(String type) {
        this.type = type;
    }

    public CarMapEvent(int viewId, int value) {
        this.viewId = viewId;
        this.value = value;
    }
}
