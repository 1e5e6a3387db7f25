/*
 * An immutable event carrying one list position, set in the constructor and read through
 * getPosition.
 */
package com.evtavel.idn.event;

/**
 * 消息已读事件，position 为消息在列表中的位置（-1 表示无）
 */
public class NotificationUpdateEvent extends BaseEvent {
    private int position;

    public NotificationUpdateEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
