package com.evtavel.idn.logic;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtavel.common.utils.JsonUtils;
import com.linfaxin.recyclerview.PullRefreshLoadRecyclerView;
import com.linfaxin.recyclerview.headfoot.LoadMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分页列表的请求回调：第1页替换列表，之后的页追加；取满一页时才显示加载更多
 */
public class PageLoadResponseCallBack extends AbstractResponseCallBack {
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
    public void onResponse(Map<String, Object> resultMap, String reqCode) {
        List<Map<String, Object>> rows = getRows(resultMap.get(listKey));
        if (page == 1) {
            list.clear();
        }
        list.addAll(rows);
        adapter.notifyDataSetChanged();
        recyclerView.setLoadMoreView(rows.size() >= pageSize ? loadMoreView : null);
        recyclerView.emptyViewTuggle(list.isEmpty());
    }

    /**
     * 取出列表数据：可能是json数组，也可能是json数组字符串
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> getRows(Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (value == null) {
            return rows;
        }
        List<Object> array;
        if (value instanceof List) {
            array = (List<Object>) value;
        } else if (value.toString().trim().isEmpty()) {
            return rows;
        } else {
            array = JSON.parseArray(value.toString());
        }
        for (Object row : array) {
            if (row instanceof Map) {
                rows.add((Map<String, Object>) row);
            } else {
                rows.add(JsonUtils.jsonToMap(String.valueOf(row)));
            }
        }
        return rows;
    }
}
