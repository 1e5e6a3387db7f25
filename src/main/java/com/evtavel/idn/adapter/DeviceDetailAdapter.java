/*
 * Adapts a list of price-period maps to list rows. getView inflates the row layout only when no
 * recycled view is offered, and keeps the three text views in a Holder tag so later calls skip the
 * lookups. It then fills them from the period at that position.
 */
package com.evtavel.idn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtavel.idn.R;

import java.util.List;
import java.util.Map;

/**
 * 充电桩分时段价格适配器：每行一个时段（time_list 的一项），显示起止时间、电费和服务费
 */
public class DeviceDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference. Every map must hold non-null start_time, end_time, ele_price and
     * service_price values, because each is converted with toString.
     */
    private List<Map<String, Object>> list;

    public DeviceDetailAdapter(Context context, List<Map<String, Object>> list) {
        super();
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The position also serves as the id, so ids do not stay with an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // 判断布局
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_device_detail, parent, false);
            holder.tv_period_time = (TextView) convertView.findViewById(R.id.tv_period_time);
            holder.tv_period_ele_price = (TextView) convertView.findViewById(R.id.tv_period_ele_price);
            holder.tv_period_service_price = (TextView) convertView.findViewById(R.id.tv_period_service_price);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // 给控件赋值
        Map<String, Object> period = list.get(position);
        // For start_time "08:00", end_time "12:00" and ele_price 1.2, the row reads "08:00-12:00"
        // and "电费: 1.2元/度".
        holder.tv_period_time.setText(period.get("start_time").toString() + "-" + period.get("end_time").toString());
        holder.tv_period_ele_price.setText("电费: " + period.get("ele_price").toString() + "元/度");
        holder.tv_period_service_price.setText("服务费: " + period.get("service_price").toString() + "元/度");

        return convertView;
    }

    static class Holder {
        TextView tv_period_time, tv_period_ele_price, tv_period_service_price;
    }
}
