/*
 * Holds a driving licence recognition result: name, licence number, validity range, issuer and an
 * error message.
 */
package com.evtavel.idn.cardid;

public class CardDriverBean {


    /**
     * name : 
     * license_number : 
     * valid_date : 2015-11-30至2025-11-30
     * issued_by : - (可能为null,未来也可能返回其他字段)
     */
    public String name;
    public String license_number;
    public String valid_date;
    public String issued_by;
    public String error_message;
}
