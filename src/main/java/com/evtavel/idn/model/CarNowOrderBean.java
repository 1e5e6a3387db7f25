/*
 * Plain holder for an order's borrow time as a long, read directly.
 */
package com.evtavel.idn.model;

public class CarNowOrderBean {
    public long borrowTimeLong;
}
