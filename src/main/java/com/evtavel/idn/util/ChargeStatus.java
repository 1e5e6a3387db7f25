/*
 * Holds one shared charge status int, 0 until set, without any locking.
 */
package com.evtavel.idn.util;

/**
 * 当前的充电状态
 */
public enum ChargeStatus {
    INSTANCE;

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
