/*
 * Wraps one CarNowOrderBean under the field orderInfo.
 */
package com.evtavel.idn.model;

public class CarOrderBean {
    public CarNowOrderBean orderInfo;
}
