/*
 * Shows the user's bill list in a pull-to-refresh RecyclerView and loads it page by page with
 * request F106. onCreate builds the views, then the adapter over a shared list, and then sends the
 * first page. Refresh and load-more change currentPage and send the request again.
 * PageLoadResponseCallBack receives the list, the adapter and the page values, so it handles the
 * reply.
 */
package com.evtavel.idn.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.idn.R;
import com.evtavel.idn.adapter.BillAdapter;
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
 * 账单页面：账单明细列表(F106)，分页加载
 */
public class BillActivity extends BaseActivity implements OnLoadRefreshCallBack {
    /**
     * Supplies the user_id and s_token sent with each request.
     */
    private UserParams user = UserParams.INSTANCE;
    private PullRefreshLoadRecyclerView pull_refresh_load_recycler_view;
    private BillAdapter adapter;
    /**
     * One-based page counter shared by refresh and load-more.
     */
    private int currentPage = 1;
    /**
     * Page size sent as page_size; onLoadMore also uses it to work out the next page.
     */
    private static final int PAGE_NUM = 10;
    private LoadMoreView loadMoreView;
    /**
     * The same list instance goes to the adapter and to each callback, so it must not be replaced
     * after setAdapter.
     */
    private List<Map<String, Object>> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_bill);
        initViews();
        // Must come after initViews, because it sets the adapter on the recycler view found there,
        // and before connToServer, which passes the adapter and list on.
        setAdapter();
        connToServer();
    }

    private void connToServer() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("req_code", "F106");
            jsonObject.put("user_id", user.getUser_id());
            jsonObject.put("s_token", user.getS_token());
            jsonObject.put("cur_page_no", currentPage);
            jsonObject.put("page_size", PAGE_NUM);
        } catch (JSONException e) {
            // put only fails for a null name or a non-finite number; if that happened, the request
            // would still go out with the fields set so far.
            e.printStackTrace();
        }
        new HttpLogic(this).sendRequest("http://203.0.113.10:8844/mobi", jsonObject, true,
                new PageLoadResponseCallBack(currentPage, PAGE_NUM, pull_refresh_load_recycler_view,
                        loadMoreView, adapter, list, "data_list"));
    }

    private void setAdapter() {
        list = new ArrayList<Map<String, Object>>();
        adapter = new BillAdapter(this, this, list);
        pull_refresh_load_recycler_view.setAdapter(adapter);
    }

    private void initViews() {
        pull_refresh_load_recycler_view = (PullRefreshLoadRecyclerView) findViewById(R.id.rv_bill);
        pull_refresh_load_recycler_view.setLoadMoreView(null);
        loadMoreView = new DefaultLoadMoreView(this);
        pull_refresh_load_recycler_view.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        initTitleBar();
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("账单");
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
        pull_refresh_load_recycler_view.setLoadMoreView(null);
        connToServer();
    }

    @Override
    public void onLoadMore() {
        // The next page comes from the rows already held: 20 rows gives 20/10 + 1 = page 3.
        currentPage = list.size() / PAGE_NUM + 1;
        connToServer();
    }
}
