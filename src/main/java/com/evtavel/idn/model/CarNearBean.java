/*
 * Nearby station with coordinates, a double distance and its list of CarBean entries.
 */
package com.evtavel.idn.model;

import java.util.List;

public class CarNearBean {
    public double distance;
    public String label;
    public String lng;
    public String stationName;
    public String lat;
    public List<CarBean> carList;
}
