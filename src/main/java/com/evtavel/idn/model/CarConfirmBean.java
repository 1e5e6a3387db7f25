/*
 * Public-field holder for ID card and licence data, with int flags idcardIsAuth and licenseIsAuth.
 */
package com.evtavel.idn.model;

public class CarConfirmBean {
    public int idcardIsAuth;
    public String idcardNum;
    public String licenseClass;
    public String issueDate;
    public int licenseIsAuth;
    public String relName;
    public String validFrom;
    public String userCode;
}
