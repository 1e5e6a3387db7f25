/*
 * Holds three driver policy strings and a list of PolicyListBean time bands, each with start and
 * end, charges by time and mileage, and a minimum as doubles.
 */
package com.evtavel.idn.model;

import java.util.List;

public class CarPolicyBean {
    public String driverPolicy2;
    public String driverPolicy3;
    public String driverPolicy1;
    public List<PolicyListBean> policyList;

    public static class PolicyListBean {
        public double chargingOnTime;
        public double chargingByMileage;
        public double timeBegin;
        public double timeEnd;
        public String timeType;
        public double miniConsum;
    }
}
