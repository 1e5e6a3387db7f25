/*
 * Plain data holder for one station position, filled through public fields; coordinates and
 * amounts are Strings, while distance, franchiseeId and stationId are ints.
 */
package com.evtavel.idn.model;

public class NewPositionBean {
    public String address;
    public String canUse;
    public String city;
    public String createTime;
    public int distance;
    public String district;
    public int franchiseeId;
    public int stationId;
    public String latitude;
    public String longitude;
    public String parkingAmount;
    public String province;
    public String provincesNum;
    public String rentalAmount;
    public String stationName;
    public String usedAmount;
}
