/*
 * Binds a list of notice maps to RecyclerView rows and passes pull-to-refresh and load-more
 * gestures to an optional callback. Each bind writes the row's position into its holder. The
 * holder's click listener is set once, when the holder is made, and posts that stored position on
 * the default EventBus. The adapter never edits the list itself, so any change after a tap is made
 * by whoever receives the event and then notifies the adapter.
 */
package com.evtavel.idn.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavel.common.utils.StringUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.event.NotificationUpdateEvent;
import com.evtavel.idn.util.OnLoadRefreshCallBack;
import com.linfaxin.recyclerview.PullRefreshLoadRecyclerView;
import com.linfaxin.recyclerview.headfoot.LoadMoreView;
import com.linfaxin.recyclerview.headfoot.RefreshView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 消息列表适配器：每行显示标题、内容、时间和已读状态（state 为 "1" 表示已读）。
 * 点击一行发出 NotificationUpdateEvent，由消息页面把该行标为已读。
 */
public class NotificationAdapter extends BaseRecyclerAdapter<NotificationAdapter.MyViewHolder> {

    private Context context;
    /**
     * Each map must have non-null title, content and create_time values, since they are converted
     * with toString. state may be absent.
     */
    private List<Map<String, Object>> list;
    /**
     * May be null, because both gesture overrides check it before forwarding.
     */
    private OnLoadRefreshCallBack listener;

    /**
     * The list is held by reference, so the caller's changes show after the adapter is notified.
     */
    public NotificationAdapter(Context context, OnLoadRefreshCallBack listener, List<Map<String, Object>> list) {
        this.context = context;
        this.listener = listener;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets layout parameters suited
        // to the RecyclerView.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_notification, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rewritten on every bind because holders are recycled across rows.
        holder.position = position;
        holder.tv_notification_title.setText(list.get(position).get("title").toString());
        holder.tv_notification_content.setText(list.get(position).get("content").toString());
        holder.tv_notification_time.setText(StringUtil.formatDate(list.get(position).get("create_time").toString()));
        // String.valueOf lets the check work whether state is stored as the number 1 or the string
        // "1". Any other value shows as unread in red, including a missing one, which becomes
        // "null".
        if ("1".equals(String.valueOf(list.get(position).get("state")))) {
            holder.tv_notification_state.setText("已读");
            holder.tv_notification_state.setTextColor(ContextCompat.getColor(context, R.color.text_dark_gray));
        } else {
            holder.tv_notification_state.setText("未读");
            holder.tv_notification_state.setTextColor(ContextCompat.getColor(context, R.color.text_red));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Pull-to-refresh is only forwarded. With no listener, a pull does nothing.
     */
    @Override
    public void onRefresh(PullRefreshLoadRecyclerView pullRefreshLoadRecyclerView, RefreshView refreshView) {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Load-more is only forwarded to the callback, and is ignored when none was given.
     */
    @Override
    public void onLoadMore(PullRefreshLoadRecyclerView pullRefreshLoadRecyclerView, LoadMoreView loadMoreView) {
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * Holds the four text views of one notice row; a tap posts the row's position.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_notification_title, tv_notification_content, tv_notification_time, tv_notification_state;
        /**
         * The row's position as of its last bind. The click listener reads it at tap time, not
         * when the listener is created.
         */
        int position;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_notification_title = (TextView) itemView.findViewById(R.id.tv_notification_title);
            tv_notification_content = (TextView) itemView.findViewById(R.id.tv_notification_content);
            tv_notification_time = (TextView) itemView.findViewById(R.id.tv_notification_time);
            tv_notification_state = (TextView) itemView.findViewById(R.id.tv_notification_state);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries a list index rather than the row data, so the receiver
                    // must read the same list this adapter shows.
                    EventBus.getDefault().post(new NotificationUpdateEvent(position));
                }
            });
        }
    }
}
