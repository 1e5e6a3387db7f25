/*
 * Lists the user's notifications in a pull-to-refresh recycler view, loading them from the server
 * one page at a time. onCreate registers with EventBus, finds the views, and creates the shared
 * list and adapter before it sends the first request. That order matters because connToServer
 * hands the current page, the views, the adapter and the list to a PageLoadResponseCallBack.
 * onRefresh and onLoadMore only set currentPage before calling connToServer again. A
 * NotificationUpdateEvent marks one row's state as "1" and redraws that row.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.idn.R;
import com.evtavel.idn.adapter.NotificationAdapter;
import com.evtavel.idn.event.NotificationUpdateEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表页面
 */
public class NotificationActivity extends BaseActivity implements OnLoadRefreshCallBack {
    private UserParams user = UserParams.INSTANCE;
    private PullRefreshLoadRecyclerView pull_refresh_load_recycler_view;
    private NotificationAdapter adapter;
    private int currentPage = 1;
    /**
     * Rows requested per page; onLoadMore also uses it as the divisor.
     */
    private static final int PAGE_NUM = 10;
    private LoadMoreView loadMoreView;
    /**
     * The same list object is given to the adapter and to each PageLoadResponseCallBack.
     */
    private List<Map<String, Object>> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_notification);
        EventBus.getDefault().register(this);
        initViews();
        setAdapter();
        connToServer();
    }

    private void connToServer() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("req_code", "G101");
            jsonObject.put("cur_page_no", currentPage);
            jsonObject.put("page_num", PAGE_NUM);
            jsonObject.put("platform", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new callback is built for each request, so it captures the currentPage value at the
        // moment of sending.
        new HttpLogic(this).sendRequest("http://203.0.113.10:8844/mobi", jsonObject, true,
                new PageLoadResponseCallBack(currentPage, PAGE_NUM, pull_refresh_load_recycler_view,
                        loadMoreView, adapter, list, "info_list"));
    }

    private void setAdapter() {
        list = new ArrayList<Map<String, Object>>();
        adapter = new NotificationAdapter(this, this, list);
        pull_refresh_load_recycler_view.setAdapter(adapter);
    }

    private void initViews() {
        pull_refresh_load_recycler_view = (PullRefreshLoadRecyclerView) findViewById(R.id.pull_refresh_load_recycler_view);
        // The list starts with no load-more footer. loadMoreView is kept aside and handed to each
        // callback instead of being attached here.
        pull_refresh_load_recycler_view.setLoadMoreView(null);
        loadMoreView = new DefaultLoadMoreView(this);
        pull_refresh_load_recycler_view.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        initTitleBar();
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.notification_title);
        final View left_btn = findViewById(R.id.img_title_left);
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Removes the footer again, so a refreshed first page starts without it.
        pull_refresh_load_recycler_view.setLoadMoreView(null);
        connToServer();
    }

    @Override
    public void onLoadMore() {
        // The next page follows the rows already listed, so a failed load-more asks for it again.
        currentPage = list.size() / PAGE_NUM + 1;
        // For example, 20 listed rows give 20 / 10 + 1 = 3, and 25 rows also give 3 because of
        // integer division.
        connToServer();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(NotificationUpdateEvent event) {
        int position = event.getPosition();
        // A position of -1 names no row and is ignored. Any other value must be a valid index into
        // list.
        if (position != -1) {
            list.get(position).put("state", "1");
            adapter.notifyItemChanged(position);
        }
    }
}
