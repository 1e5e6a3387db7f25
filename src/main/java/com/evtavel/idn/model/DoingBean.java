/*
 * Pairs a list of CarNowOrderBean orders with one DriverInfoBean.
 */
package com.evtavel.idn.model;

import java.util.List;

public class DoingBean {
    public List<CarNowOrderBean> orderList;
    public DriverInfoBean driverInfo;
}
