/*
 * Binds account-statement rows, each a map of string-keyed values, into a pull-to-refresh
 * RecyclerView list. onBindViewHolder reads one map per row and uses the integer source_no to pick
 * a label and a text colour from two resource tables. It signs the amount according to trade_type.
 * Pull-to-refresh and load-more gestures from the library are forwarded to the callback given at
 * construction, whose owner supplies the list this adapter reads.
 */
package com.evtavel.idn.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
 * 账单明细适配器
 */
public class BillAdapter extends PullRefreshLoadRecyclerView.LoadRefreshAdapter<BillAdapter.MyViewHolder> {

    private Context context;
    /**
     * Label resources indexed by source_no; indices 6 and 7 are also chosen directly in
     * onBindViewHolder when source_no is 3.
     */
    private int[] sources = new int[]{R.string.bill_ali, R.string.bill_wx, R.string.bill_refund,
            R.string.bill_consume,
            R.string.bill_consume_by_other,
            R.string.bill_refund_by_other,
            R.string.rent_car_cost,
            R.string.charge_cost
    };
    /**
     * Amount colours indexed by source_no; index 2 is also reused for every gift amount.
     */
    private int[] colors = new int[]{R.color.text_blue_ali, R.color.text_green_wx, R.color.text_red, R.color.text_red,
            R.color.text_red, R.color.text_green_wx};
    private List<Map<String, Object>> list;
    /**
     * May be null, in which case refresh and load-more gestures do nothing.
     */
    private OnLoadRefreshCallBack listener;

    public BillAdapter(Context context, OnLoadRefreshCallBack listener, List<Map<String, Object>> list) {
        this.context = context;
        this.listener = listener;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_bill, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.position = position;
        // A missing source_no key makes toString throw a NullPointerException, and non-numeric
        // text makes Integer.valueOf throw NumberFormatException.
        int source_no = Integer.valueOf(list.get(position).get("source_no").toString());
        holder.tv_time.setText(StringUtil.formatDate(list.get(position).get("create_time").toString()));
        holder.tv_balance.setText(list.get(position).get("acct_total").toString());
        holder.tv_charge.setTextColor(ContextCompat.getColor(context, colors[source_no]));
        holder.tv_charge_gift.setTextColor(ContextCompat.getColor(context, colors[2]));
        String giftFee = list.get(position).get("fee_gift").toString();
        // Gift text is shown only when fee_gift is non-empty and is neither "0.00" nor "0";
        // otherwise it is cleared, so a reused holder keeps no old gift text.
        if (!TextUtils.isEmpty(giftFee) && !giftFee.equals("0.00") && !giftFee.equals("0")) {
            int giftFeeLength = giftFee.length();
            // Values longer than two characters lose their last three, which drops a two-digit
            // decimal part: "10.00" has length 5, substring(0, 2) gives "10".
            if (giftFeeLength > 2) {
                holder.tv_charge_gift.setText(" (赠送" + giftFee.substring(0, giftFeeLength - 3) + ")");
            } else {
                holder.tv_charge_gift.setText(" (赠送" + giftFee + ")");
            }
        } else {
            holder.tv_charge_gift.setText("");
        }
        // trade_type "0" is shown as income with a plus sign; any other value gets a minus sign.
        if ("0".equals(list.get(position).get("trade_type").toString())) {
            holder.tv_charge.setText("+" + list.get(position).get("charge_money").toString());
        } else {
            holder.tv_charge.setText("-" + list.get(position).get("charge_money").toString());
        }
        holder.tv_from.setText(sources[source_no]);
        // For source_no 3, trade_type "1" or "2" keeps the minus sign and replaces the label with
        // sources[7] or sources[6] respectively; other trade types keep sources[3].
        if(source_no == 3) {
            if("1".equals(list.get(position).get("trade_type").toString())) {
                holder.tv_charge.setText("-" + list.get(position).get("charge_money").toString());
                holder.tv_from.setText(sources[7]);
            } else if("2".equals(list.get(position).get("trade_type").toString())) {
                holder.tv_charge.setText("-" + list.get(position).get("charge_money").toString());
                holder.tv_from.setText(sources[6]);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onRefresh(PullRefreshLoadRecyclerView pullRefreshLoadRecyclerView, RefreshView refreshView) {
        // Pull-down gesture from the library, forwarded to the callback without arguments.
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void onLoadMore(PullRefreshLoadRecyclerView pullRefreshLoadRecyclerView, LoadMoreView loadMoreView) {
        // Load-more gesture from the library, forwarded to the callback without arguments.
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_charge, tv_balance, tv_from, tv_time, tv_charge_gift;
        int position;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_charge = (TextView) itemView.findViewById(R.id.tv_charge);
            tv_balance = (TextView) itemView.findViewById(R.id.tv_balance); //余额
            tv_from = (TextView) itemView.findViewById(R.id.tv_from);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_charge_gift = (TextView) itemView.findViewById(R.id.tv_charge_gift); //赠送
        }
    }
}
