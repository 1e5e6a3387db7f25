/*
 * Receives a request's raw response string or its VolleyError; HttpLogic implements it.
 */
package com.evtavel.idn.logic;

import com.android.volley.VolleyError;

public interface ResponseListener {
    void onResponse(String response);
    void onError(VolleyError volleyError);
}
