/*
 * Shows monthly charging statistics a page at a time. onCreateView wires the pull-refresh list, an
 * adapter over a shared list and a hidden load-more footer, then requests page one. The adapter
 * forwards pull and load-more gestures to this fragment, which picks the page number and sends
 * E103 again; PageLoadResponseCallBack then replaces or appends rows and decides whether the
 * footer is shown.
 */
package com.evtavel.idn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavel.idn.R;
import com.evtavel.idn.adapter.ChargingStatisticsAdapter;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.logic.PageLoadResponseCallBack;
import com.evtavel.idn.util.OnLoadRefreshCallBack;
import com.evtavel.idn.util.UserParams;
import com.linfaxin.recyclerview.PullRefreshLoadRecyclerView;
import com.linfaxin.recyclerview.headfoot.LoadMoreView;
import com.linfaxin.recyclerview.headfoot.impl.DefaultLoadMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充电统计页面：按月的充电统计列表(E103)，分页加载
 */
public class ChargingStatisticsFragment extends Fragment implements OnLoadRefreshCallBack {
    /**
     * Rows requested per page, and also the divisor used to find the next page.
     */
    private final static int PAGE_NUM = 10;
    /**
     * Copied into each callback when a request is sent, so later changes do not affect a request
     * already in flight.
     */
    private int currentPage = 1;
    private PullRefreshLoadRecyclerView rv_charging_statistics;
    private ChargingStatisticsAdapter adapter;
    private LoadMoreView loadMoreView;
    /**
     * The same list object goes to the adapter and to every callback, which change it in place.
     */
    private List<Map<String, Object>> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charging_statistics, container, false);
        rv_charging_statistics = (PullRefreshLoadRecyclerView) view.findViewById(R.id.rv_charging_statistics);
        // 加载更多先隐藏，满页返回后由回调显示
        rv_charging_statistics.setLoadMoreView(null);
        // Kept aside so a callback can re-attach it after receiving a full page.
        loadMoreView = new DefaultLoadMoreView(getActivity());
        rv_charging_statistics.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<Map<String, Object>>();
        adapter = new ChargingStatisticsAdapter(getActivity(), this, list);
        rv_charging_statistics.setAdapter(adapter);
        connToServer();
        return view;
    }

    private void connToServer() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("req_code", "E103");
            jsonObject.put("user_id", UserParams.INSTANCE.getUser_id());
            jsonObject.put("s_token", UserParams.INSTANCE.getS_token());
            jsonObject.put("cur_page_no", currentPage);
            jsonObject.put("page_size", PAGE_NUM);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HttpLogic(getActivity()).sendRequest("http://203.0.113.10:8844/mobi", jsonObject, false,
                new PageLoadResponseCallBack(currentPage, PAGE_NUM, rv_charging_statistics,
                        loadMoreView, adapter, list, "data_list"));
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Hides the footer until the refreshed first page shows whether more rows remain.
        rv_charging_statistics.setLoadMoreView(null);
        connToServer();
    }

    @Override
    public void onLoadMore() {
        // Derived from the rows already loaded: with 20 rows, 20 / 10 + 1 = 3, the page after two
        // full pages.
        currentPage = list.size() / PAGE_NUM + 1;
        connToServer();
    }
}
