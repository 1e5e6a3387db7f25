/*
 * Shows the activity_car_share_route layout through the base activity's setView and adds no
 * behaviour of its own.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.idn.R;

public class CarShareRouteActivity  extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_car_share_route);
    }
}
