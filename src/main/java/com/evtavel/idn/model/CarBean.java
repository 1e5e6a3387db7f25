/*
 * Plain data holder for one car, filled through public fields; every field is a String except
 * distance, which is a double.
 */
package com.evtavel.idn.model;

public class CarBean {
    public String brandName;
    public String carCode;
    public String status;
    public String carSeatNum;
    public String carImgPath;
    public String stationName;
    public String plateNumber;
    public String oddMileage;
    public String oddPower;
    public String latitude;
    public String longitude;
    public String brandCode;
    public String carColour;
    public double distance;
}
