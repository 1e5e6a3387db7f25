/*
 * Callback for a list's pull-to-refresh and load-more gestures.
 */
package com.evtavel.idn.util;

/**
 * 列表下拉刷新、上拉加载更多的回调
 */
public interface OnLoadRefreshCallBack {
    void onRefresh();

    void onLoadMore();
}
