/*
 * Binds a list of comment maps to RecyclerView rows and passes the list's pull-to-refresh and
 * load-more gestures on to a callback. Each row's four text views are looked up once, in the
 * holder. Binding then reads the user_name, content, create_time and score values of the map at
 * that position. The adapter keeps the caller's list itself, not a copy.
 */
package com.evtavel.idn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavel.common.utils.StringUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.util.OnLoadRefreshCallBack;
import com.linfaxin.recyclerview.PullRefreshLoadRecyclerView;
import com.linfaxin.recyclerview.headfoot.LoadMoreView;
import com.linfaxin.recyclerview.headfoot.RefreshView;

import java.util.List;
import java.util.Map;

/**
 * 充电站评论适配器：每行显示评论人、评论内容、时间和评分
 */
public class StationCommentAdapter extends BaseRecyclerAdapter<StationCommentAdapter.MyViewHolder> {

    private Context context;
    /**
     * Each map is one comment; a row needs all four keys with non-null values, since toString is
     * called on each value.
     */
    private List<Map<String, Object>> list;
    private OnLoadRefreshCallBack listener;

    public StationCommentAdapter(Context context, OnLoadRefreshCallBack listener, List<Map<String, Object>> list) {
        this.context = context;
        this.listener = listener;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row gets its layout params.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_station_comment, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // If a key is missing, get returns null and toString throws a NullPointerException here;
        // the text is not left empty.
        holder.tv_comment_user.setText(list.get(position).get("user_name").toString());
        holder.tv_comment_content.setText(list.get(position).get("content").toString());
        holder.tv_comment_time.setText(StringUtil.formatDate(list.get(position).get("create_time").toString()));
        // The score is shown with a 分 suffix, so a score value of 4 becomes "4分".
        holder.tv_comment_score.setText(list.get(position).get("score").toString() + "分");
    }

    /**
     * A null list (no data_list in the fragment's arguments) counts as empty.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onRefresh(PullRefreshLoadRecyclerView pullRefreshLoadRecyclerView, RefreshView refreshView) {
        // The callback is optional; with none set, the refresh and load-more gestures do nothing
        // here.
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void onLoadMore(PullRefreshLoadRecyclerView pullRefreshLoadRecyclerView, LoadMoreView loadMoreView) {
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * Holds the four text views of one comment row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_comment_user, tv_comment_content, tv_comment_time, tv_comment_score;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_comment_user = (TextView) itemView.findViewById(R.id.tv_comment_user);
            tv_comment_content = (TextView) itemView.findViewById(R.id.tv_comment_content);
            tv_comment_time = (TextView) itemView.findViewById(R.id.tv_comment_time);
            tv_comment_score = (TextView) itemView.findViewById(R.id.tv_comment_score);
        }
    }
}
