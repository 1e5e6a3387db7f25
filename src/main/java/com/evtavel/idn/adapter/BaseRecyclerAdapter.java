/*
 * Abstract base that adds nothing to the library's pull-to-refresh and load-more adapter;
 * subclasses supply all behaviour.
 */
package com.evtavel.idn.adapter;

import android.support.v7.widget.RecyclerView;

import com.linfaxin.recyclerview.PullRefreshLoadRecyclerView;

public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder> extends PullRefreshLoadRecyclerView.LoadRefreshAdapter<T> {
}
