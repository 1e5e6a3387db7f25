/*
 * Applies one page of a paged response to a list the caller owns, with the page number fixed at
 * construction deciding whether rows replace or extend it. After the update it notifies the
 * adapter, attaches the load-more footer only when the page was full, and sets the list's empty
 * state.
 */
package com.evtavel.idn.logic;

import android.support.v7.widget.RecyclerView;

import com.linfaxin.recyclerview.PullRefreshLoadRecyclerView;
import com.linfaxin.recyclerview.headfoot.LoadMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分页列表的请求回调：第1页替换列表，之后的页追加；取满一页时才显示加载更多
 */
public class PageLoadResponseCallBack extends AbstractResponseCallBack {
    /**
     * Fixed per request, so each request needs its own callback instance.
     */
    private final int page;
    private final int pageSize;
    private final PullRefreshLoadRecyclerView recyclerView;
    private final LoadMoreView loadMoreView;
    private final RecyclerView.Adapter<?> adapter;
    private final List<Map<String, Object>> list;
    private final String listKey;

    public PageLoadResponseCallBack(int page, int pageSize, PullRefreshLoadRecyclerView recyclerView,
                                    LoadMoreView loadMoreView, RecyclerView.Adapter<?> adapter,
                                    List<Map<String, Object>> list, String listKey) {
        this.page = page;
        this.pageSize = pageSize;
        this.recyclerView = recyclerView;
        this.loadMoreView = loadMoreView;
        this.adapter = adapter;
        this.list = list;
        this.listKey = listKey;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Map<String, Object> resultMap, String reqCode) {
        // 应答由 JsonUtils.jsonToMap 解析，列表是 Map 行的数组；没有该键时当作空页
        List<Map<String, Object>> rows = resultMap.get(listKey) == null
                ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) resultMap.get(listKey);
        if (page == 1) {
            list.clear();
        }
        list.addAll(rows);
        adapter.notifyDataSetChanged();
        // A page shorter than pageSize counts as the last: with pageSize 10, a page of 10 rows
        // keeps the footer and a page of 7 removes it.
        recyclerView.setLoadMoreView(rows.size() >= pageSize ? loadMoreView : null);
        // Judged on the whole list, so an empty later page still leaves earlier rows visible.
        recyclerView.emptyViewTuggle(list.isEmpty());
    }
}
