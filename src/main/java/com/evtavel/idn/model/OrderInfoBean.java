/*
 * Order record in public fields that shares most names with CarOrderInfoBean but holds userId as a
 * String; createTime is a String while updateTime is an int.
 */
package com.evtavel.idn.model;

public class OrderInfoBean {
    public String violationSign;
    public int orderMoney;
    public int franchiseeId;
    public String durationMoney;
    public String city;
    public String payMoney;
    public int carCode;
    public String boxSn;
    public int orderType;
    public int orderStatus;
    public String rateId;
    public int beginMileage;
    public String createTime;
    public int updateTime;
    public int stationId;
    public String carNumber;
    public String takeStationName;
    public int mileage;
    public String realtimeMoney;
    public String mileageMoney;
    public String carOrderId;
    public String userId;
}
