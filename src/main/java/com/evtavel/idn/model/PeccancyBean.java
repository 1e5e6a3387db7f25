/*
 * Traffic violation record for a car: plate, order id, location, content, time, status, contact
 * number and two scoring fields, all Strings. Each of the nine fields has a getter and a setter.
 */
package com.evtavel.idn.model;

public class PeccancyBean {
    public String carNumber;

    /**
     * Accessors read and write the public fields directly with no checks, so direct field access
     * and the accessors always see the same value.
     */
    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getBuckleScore() {
        return buckleScore;
    }

    public void setBuckleScore(String buckleScore) {
        this.buckleScore = buckleScore;
    }

    public String getCarOrderId() {
        return carOrderId;
    }

    public void setCarOrderId(String carOrderId) {
        this.carOrderId = carOrderId;
    }

    public String getViolationLocation() {
        return violationLocation;
    }

    public void setViolationLocation(String violationLocation) {
        this.violationLocation = violationLocation;
    }

    public String getViolationContent() {
        return violationContent;
    }

    public void setViolationContent(String violationContent) {
        this.violationContent = violationContent;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getViolationTime() {
        return violationTime;
    }

    public void setViolationTime(String violationTime) {
        this.violationTime = violationTime;
    }

    public String getFineFraction() {
        return fineFraction;
    }

    public void setFineFraction(String fineFraction) {
        this.fineFraction = fineFraction;
    }

    /**
     * These fields are declared after the accessors but are public, so callers may bypass the
     * getters and setters; each stays null until it is set.
     */
    public String buckleScore;
    public String carOrderId;
    public String violationLocation;
    public String violationContent;
    public String status;
    public String fineFraction;
    public String mobileNo;
    public String violationTime;
}
