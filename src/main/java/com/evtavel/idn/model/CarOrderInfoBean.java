/*
 * Order record in public fields. Money types are mixed: orderMoney is an int, while payMoney,
 * durationMoney, mileageMoney and realtimeMoney are Strings. It shares OrderInfoBean's fields but
 * adds startTime, usedTime, orderTimes and orderChannel, and holds userId as an int.
 */
package com.evtavel.idn.model;

public class CarOrderInfoBean {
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
    public int mileage;
    public String rateId;
    public int beginMileage;
    public String createTime;
    public int updateTime;
    public int userId;
    public int stationId;
    public String carNumber;
    public String takeStationName;
    public String realtimeMoney;
    public String startTime;
    public String mileageMoney;
    public int usedTime;
    public String carOrderId;
    public String orderTimes;
    public String orderChannel;
}
