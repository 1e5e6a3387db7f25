/*
 * Public-field holder for one dictionary entry: key, code, value, remark, id and timestamps.
 */
package com.evtavel.idn.model;

public class CarDicBean {
    public String dicKey;
    public String dicCode;
    public String dicValue;
    public String remark;
    public String createdTime;
    public String dicId;
    public String updatedTime;
}
