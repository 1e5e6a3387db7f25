/*
 * Payment policy entry whose charging rates, time bounds and minimum are all Strings.
 */
package com.evtavel.idn.model;

public class PayMethodBean {
    public String miniConsum;
    public String policyCode;
    public String chargingOnTime;
    public String borrowType;
    public String timeBegin;
    public String chargingByMileage;
    public String timeEnd;
}
