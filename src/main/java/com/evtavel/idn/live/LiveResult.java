/*
 * Holds a numeric result code and a result string together.
 */
package com.evtavel.idn.live;

public class LiveResult {
    public int resultcode;
    public String result;
}
