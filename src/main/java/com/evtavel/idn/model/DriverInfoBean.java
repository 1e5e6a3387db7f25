/*
 * Driver profile held entirely as public String fields, including age, licence issue date and
 * picture.
 */
package com.evtavel.idn.model;

public class DriverInfoBean {
    public String sex;
    public String issueDate;
    public String driverAge;
    public String age;
    public String picture;
    public String mobileNo;
    public String driverCode;
    public String driverLevel;
    public String relName;
}
