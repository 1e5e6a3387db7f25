/*
 * Travel history entry holding order id, creation time, status, and take and return station names,
 * each with a plain getter and setter.
 */
package com.evtavel.idn.model;

/**
 * 描述：出行记录Bean
 */

public class TravelBean {
    public String carOrderId;//订单号
    public String createTime;//订单时间
    /**
     * An int with no names for its values here; a new instance holds 0 until setOrderStatus is
     * called.
     */
    public int orderStatus;

    public String takeStationName;//借车地址
    public String returnStationName;//还车地址

    /**
     * Getters and setters read and write the public fields directly, with no checks or conversion,
     * so a null set stays null.
     */
    public String getCarOrderId() {
        return carOrderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCarOrderId(String carOrderId) {
        this.carOrderId = carOrderId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setTakeStationName(String takeStationName) {
        this.takeStationName = takeStationName;
    }

    public void setReturnStationName(String returnStationName) {
        this.returnStationName = returnStationName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getTakeStationName() {
        return takeStationName;
    }

    public String getReturnStationName() {
        return returnStationName;
    }

}
