/*
 * Station location record; distance is a double and ablekingLot and stationId are ints, while
 * parking counts, coordinates and status are Strings.
 */
package com.evtavel.idn.model;

public class PositionBean {
    public int ablekingLot;
    public String label;
    public String useArkingLot;
    public String status;
    public String lng;
    public String parkingLot;
    public String stationCode;
    public double distance;
    public int stationId;
    public String stationName;
    public String createdTime;
    public String cityCode;
    public String address;
    public String lat;
    public String district;
}
