/*
 * Station record whose coordinates, distance and lot counts are all Strings, unlike PositionBean,
 * which holds distance as a double.
 */
package com.evtavel.idn.model;

public class CarListBean {
    public String stationName;
    public String createdTime;
    public String stationCode;
    public String lng;
    public String useArkingLot;
    public String label;
    public String parkingLot;
    public String status;
    public String distance;
    public String lat;
}
