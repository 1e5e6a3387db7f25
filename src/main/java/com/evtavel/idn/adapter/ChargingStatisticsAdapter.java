/*
 * Shows one row per month of charging figures, reading string-keyed maps and deriving the average
 * per session from the total and the count. Pull-to-refresh and load-more gestures are passed to
 * the optional listener given at construction.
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
 * 充电统计适配器
 */
public class ChargingStatisticsAdapter extends PullRefreshLoadRecyclerView.LoadRefreshAdapter<ChargingStatisticsAdapter.MyViewHolder> {

    private Context context;
    private List<Map<String, Object>> list;
    /**
     * Null disables the refresh and load-more forwarding.
     */
    private OnLoadRefreshCallBack listener;

    public ChargingStatisticsAdapter(Context context, OnLoadRefreshCallBack listener, List<Map<String, Object>> list) {
        this.context = context;
        this.listener = listener;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_charging_statistics, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // charge_month must hold at least six characters, year first and then a two-digit month:
        // "201903" gives month "03", trimmed to "3", and year "2019". Shorter text throws
        // StringIndexOutOfBoundsException.
        String month = list.get(position).get("charge_month").toString().substring(4, 6);
        // Only one leading zero is removed, so "10" stays "10".
        if (month.startsWith("0")) {
            month = month.substring(1);
        }
        holder.tv_month.setText(month);
        holder.tv_year.setText(list.get(position).get("charge_month").toString().substring(0, 4));
        holder.tv_charging_total.setText(list.get(position).get("charge_total").toString());
        holder.tv_charging_times.setText(list.get(position).get("charge_times").toString());
        // The average is the float total divided by the integer count: "45.5" over "7" gives 6.5.
        // A zero count yields Infinity or NaN rather than an exception, and that value is passed
        // on to formatDecimal.
        holder.tv_charging_average.setText(StringUtil.formatDecimal(Float.parseFloat(list.get(position).get("charge_total").toString()) / Integer.parseInt(list.get(position).get("charge_times").toString())
        ));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onRefresh(PullRefreshLoadRecyclerView pullRefreshLoadRecyclerView, RefreshView refreshView) {
        // Forwards the library's pull-down gesture when a listener is set.
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void onLoadMore(PullRefreshLoadRecyclerView pullRefreshLoadRecyclerView, LoadMoreView loadMoreView) {
        // Forwards the library's load-more gesture when a listener is set.
        if (listener != null) {
            listener.onLoadMore();
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_month, tv_year, tv_charging_total, tv_charging_times, tv_charging_average;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_month = (TextView) itemView.findViewById(R.id.tv_month);
            tv_year = (TextView) itemView.findViewById(R.id.tv_year);
            tv_charging_total = (TextView) itemView.findViewById(R.id.tv_charging_total);//总充电额度
            tv_charging_times = (TextView) itemView.findViewById(R.id.tv_charging_times);
            tv_charging_average = (TextView) itemView.findViewById(R.id.tv_charging_average);
        }
    }
}
