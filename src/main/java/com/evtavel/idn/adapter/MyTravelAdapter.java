/*
 * Fills a ListView with trips, one TravelBean per row, reusing inflated rows through a holder
 * stored in each view's tag. Each row shows the pickup and return station names, the creation time
 * and a label chosen from the numeric order status. The return-station block is visible only for
 * completed orders.
 */
package com.evtavel.idn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavel.idn.R;
import com.evtavel.idn.model.TravelBean;

import java.util.List;

public class MyTravelAdapter extends BaseAdapter {
    private List<TravelBean> list;
    private Context context;

    public MyTravelAdapter(List<TravelBean> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder myHolder;
        // A new row is inflated and its views are looked up once; recycled rows get their holder
        // back from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            myHolder = new MyHolder();
            // Passing the parent with attachToRoot false applies the row root's layout parameters
            // without adding the row to the list.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_mytravel, parent , false);
            myHolder.tv_complete_location = (TextView) convertView
                    .findViewById(R.id.tv_complete_location);
            myHolder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            myHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            myHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            myHolder.ll_complete_location = (LinearLayout) convertView
                    .findViewById(R.id.ll_travel_complete);
            convertView.setTag(myHolder);
        }
        else {
            myHolder = (MyHolder) convertView.getTag();
        }
        //数据配置
        int flag = list.get(position).getOrderStatus();
        myHolder.tv_complete_location.setText(list.get(position).getReturnStationName());
        myHolder.tv_location.setText(list.get(position).getTakeStationName());
        myHolder.tv_time.setText(list.get(position).getCreateTime());
        // Status 0 is a reservation, 1 and 2 share the in-use label, 3 is completed and 4 is
        // cancelled. Any other value sets no label, leaving whatever text a reused row already
        // had.
        if (flag == 0) {
            myHolder.tv_state.setText("预约中");
        } else if (flag == 1 || flag == 2) {
            myHolder.tv_state.setText("用车中");
        } else if (flag == 3) {
            myHolder.tv_state.setText("已完成");
        } else if (flag == 4) {
            myHolder.tv_state.setText("已取消");
        }

        // Only status 3 shows the return-station block; otherwise it is set to GONE, so the row
        // reserves no space for it.
        if (list.get(position).getOrderStatus() == 3) {
            myHolder.ll_complete_location.setVisibility(View.VISIBLE);
        } else {
            myHolder.ll_complete_location.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class MyHolder {
        LinearLayout ll_complete_location;
        TextView tv_complete_location;
        TextView tv_location;
        TextView tv_state;
        TextView tv_time;
    }
}
