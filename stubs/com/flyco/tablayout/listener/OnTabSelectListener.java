// Stand-in for FlycoTabLayout's OnTabSelectListener, which no registry serves: told when a tab is
// tapped, apart for a tap on the tab already selected.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
