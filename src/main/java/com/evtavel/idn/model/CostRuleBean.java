/*
 * Pricing rule in public fields; every price is a String, and dayCost alone is an int.
 */
package com.evtavel.idn.model;

public class CostRuleBean {
    public String endTime;
    public String overtopPrice;
    public String per30minutePrice;
    public String miniConsum;
    public String perMinutePrice;
    public String flagDownFare;
    public int dayCost;
    public String unifiedDiscount;
    public String startTime;
    public String lessPrice;
    public String perKmPrice;
}
