/*
 * Trip detail record: car image path, model and plate, order id, creation time, hour, four money
 * fields, take station, order type and status. Every one of the thirteen fields is public and also
 * has a plain getter and setter.
 */
package com.evtavel.idn.model;

public class TravelDetailsBean {
    public String carImgPath;
    public String carModel;
    public String carNumber;
    public String carOrderId;
    public String createTime;
    /**
     * The money fields are Strings, so any arithmetic needs parsing first; nothing here ties
     * totalMoney to durationMoney plus mileageMoney, and each value is stored exactly as given.
     */
    public String durationMoney;
    /**
     * hour is a String, not a number, and it is never checked against createTime.
     */
    public String hour;
    public String mileageMoney;
    public String payMoney;
    public String takeStationName;
    public String totalMoney;
    /**
     * orderType and orderStatus default to 0 until set; this class gives no names to their values.
     */
    public int orderType;
    public int orderStatus;

    /**
     * Accessors read and write the fields directly, so setting a value through a setter or through
     * the public field has the same effect.
     */
    public String getCarImgPath() {
        return carImgPath;
    }

    public void setCarImgPath(String carImgPath) {
        this.carImgPath = carImgPath;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarOrderId() {
        return carOrderId;
    }

    public void setCarOrderId(String carOrderId) {
        this.carOrderId = carOrderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDurationMoney() {
        return durationMoney;
    }

    public void setDurationMoney(String durationMoney) {
        this.durationMoney = durationMoney;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMileageMoney() {
        return mileageMoney;
    }

    public void setMileageMoney(String mileageMoney) {
        this.mileageMoney = mileageMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getTakeStationName() {
        return takeStationName;
    }

    public void setTakeStationName(String takeStationName) {
        this.takeStationName = takeStationName;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    /**
     * No validation: an empty string, null or a non-numeric value is stored unchanged.
     */
    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Like every setter here, this one overwrites the field with no range check, so negative
     * values are kept.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
