/*
 * Rented car's details in public fields. It is Serializable with no serialVersionUID declared, so
 * Java derives one from the class shape, and adding or removing a field changes it.
 */
package com.evtavel.idn.model;

import java.io.Serializable;

public class CarRentBean implements Serializable {
    public String carModel;
    public String orderId;
    public String boxSn;
    public int carCode;
    public String carOrderId;
    public String stationName;
    public String carNumber;
    public String carLatitude;
    public String rechargeMileage;
    public int stationId;
    public String carLongitude;
    public int distance;
    public String carElectricity;
    public String carSeatNum;
    public int flagDownFare;
    public int carBrandId;
    public int totalMileage;
    public int franchiseeId;
    public String carImgPath;

    @Override
    public String toString() {
        // String fields are quoted and int fields are not; a null carModel prints as
        // carModel='null', and carCode 5 prints as carCode=5. carOrderId and flagDownFare are not
        // printed.
        return "CarRentBean{" +
                "boxSn='" + boxSn + '\'' +
                ", carElectricity='" + carElectricity + '\'' +
                ", carImgPath='" + carImgPath + '\'' +
                ", carLatitude='" + carLatitude + '\'' +
                ", carLongitude='" + carLongitude + '\'' +
                ", carModel='" + carModel + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", carSeatNum='" + carSeatNum + '\'' +
                ", orderId='" + orderId + '\'' +
                ", rechargeMileage='" + rechargeMileage + '\'' +
                ", stationName='" + stationName + '\'' +
                ", carBrandId=" + carBrandId +
                ", carCode=" + carCode +
                ", franchiseeId=" + franchiseeId +
                ", distance=" + distance +
                ", stationId=" + stationId +
                ", totalMileage=" + totalMileage +
                '}';
    }
}
