/*
 * Shows return-station addresses in a ListView, one PositionBean per row, with a holder kept in
 * each row's tag to skip repeated view lookups.
 */
package com.evtavel.idn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtavel.idn.R;
import com.evtavel.idn.model.PositionBean;

import java.util.List;

public class ReturnCarPlaceAdapter extends BaseAdapter {
    private List<PositionBean> positionBeanList;
    private Context context;

    public ReturnCarPlaceAdapter(List<PositionBean> positionBeanList,
                                 Context context) {
        super();
        this.positionBeanList = positionBeanList;
        this.context = context;
    }

    public int getCount() {
        return positionBeanList.size();
    }

    public Object getItem(int position) {
        return positionBeanList.get(position);
    }

    /**
     * Positions serve as ids, so ids change whenever the list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // 判断布局
        if (convertView == null) {
            holder = new Holder();
            // Inflated without a parent, so the row root's XML layout parameters are not applied.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_return_car_netpoint, null);
            holder.tv_address = (TextView) convertView
                    .findViewById(R.id.tv_return_address);
            //设置view用tag存储
            convertView.setTag(holder);
        } else {
            // 直接赋值
            holder = (Holder) convertView.getTag();
        }
        // 给控件赋值
        PositionBean positionBean = positionBeanList.get(position);
        // District, address and station name are joined with no separator, so "A", "B" and "C"
        // show as "ABC"; a null part appears as the text "null".
        holder.tv_address.setText(positionBean.district + positionBean.address + positionBean.stationName);

        return convertView;
    }

    /**
     * Non-static inner class, so each holder also keeps a reference to its adapter.
     */
    class Holder {
        TextView tv_address;
    }
}
