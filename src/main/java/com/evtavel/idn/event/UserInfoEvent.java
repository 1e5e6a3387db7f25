/*
 * BaseEvent carrying a user type string, set in the constructor and publicly writable.
 */
package com.evtavel.idn.event;

public class UserInfoEvent extends BaseEvent {

    public UserInfoEvent(String userType) {
        this.userType = userType;
    }

    public String userType;

}
