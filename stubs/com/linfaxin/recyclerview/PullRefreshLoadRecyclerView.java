// Stand-in for linfaxin's PullRefreshLoadRecyclerView, which no registry serves: a v7 RecyclerView in
// a SwipeRefreshLayout, with a load-more footer below it and an empty view over it. A pull (or
// refresh()) calls the adapter's onRefresh; a scroll that stops at the list's end (or loadMore())
// calls its onLoadMore, only while a load-more view is set.
package com.linfaxin.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linfaxin.recyclerview.headfoot.LoadMoreView;
import com.linfaxin.recyclerview.headfoot.RefreshView;
import com.linfaxin.recyclerview.headfoot.impl.DefaultLoadMoreView;

public class PullRefreshLoadRecyclerView extends FrameLayout {

    /** Adapter told about pulls and about reaching the end of the list. */
    public static abstract class LoadRefreshAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public void onRefresh(PullRefreshLoadRecyclerView view, RefreshView refreshView) {
        }

        public void onLoadMore(PullRefreshLoadRecyclerView view, LoadMoreView loadMoreView) {
        }
    }

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FrameLayout footer;
    private TextView emptyView;
    private RefreshView refreshView;
    private LoadMoreView loadMoreView;
    private LoadRefreshAdapter<?> adapter;

    public PullRefreshLoadRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PullRefreshLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullRefreshLoadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        refreshView = new RefreshView(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        footer = new FrameLayout(context);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(recyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        column.addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return recyclerView.canScrollVertically(-1);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // as the library: a load-more footer until setLoadMoreView(null)
        setLoadMoreView(new DefaultLoadMoreView(context));
    }

    public void setAdapter(LoadRefreshAdapter<?> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Shows this footer and allows loading more; null hides it and stops loading more. */
    public void setLoadMoreView(LoadMoreView view) {
        footer.removeAllViews();
        loadMoreView = view;
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            footer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public LoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    /** Size of the empty view, in dp. */
    public void setEmptyViewSize(int widthDp, int heightDp) {
        float density = getResources().getDisplayMetrics().density;
        emptyView.setLayoutParams(new LayoutParams((int) (widthDp * density), (int) (heightDp * density), Gravity.CENTER));
    }

    /** Shows (true) or hides (false) the empty view. */
    public void emptyViewTuggle(boolean show) {
        emptyView.setVisibility(show ? VISIBLE : GONE);
    }

    public View getEmptyView() {
        return emptyView;
    }

    /** What a pull does: tells the adapter to refresh. */
    public void refresh() {
        swipeRefreshLayout.setRefreshing(false);
        if (adapter != null) {
            adapter.onRefresh(this, refreshView);
        }
    }

    /** What reaching the end does: tells the adapter to load more, if a load-more view is set. */
    public void loadMore() {
        if (adapter != null && loadMoreView != null) {
            adapter.onLoadMore(this, loadMoreView);
        }
    }
}
