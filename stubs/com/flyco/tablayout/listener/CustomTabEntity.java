// Stand-in for FlycoTabLayout's CustomTabEntity, which no registry serves: one tab's title and its
// selected/unselected icon ids (0 = no icon).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
