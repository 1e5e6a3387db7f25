/*
 * Feeds recommended stations to a list view and sends every navigate tap through one listener.
 * getView reuses a recycled row through its Holder tag and fills in the name and distance. On each
 * bind it resets the navigate view's tag to the current position, so a recycled row never reports
 * its old index. The adapter itself is the click listener and passes the tapped view unchanged to
 * the Callback.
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

/**
 * 推荐网点列表：每行显示网点名称、距离和导航按钮。
 * 导航按钮的tag是行的位置，点击交给回调处理。
 */
public class ReturnCarRecommendAdapter extends BaseAdapter implements View.OnClickListener {
    private List<PositionBean> positionBeanList;
    private Context context;
    /**
     * Receives every navigate click and is called without a null check, so a callback must be
     * supplied.
     */
    private Callback mCallback;

    public ReturnCarRecommendAdapter(List<PositionBean> positionBeanList,
                                     Context context, Callback callback) {
        super();
        this.positionBeanList = positionBeanList;
        this.context = context;
        mCallback = callback;
    }

    public int getCount() {
        return positionBeanList.size();
    }

    public Object getItem(int position) {
        return positionBeanList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // 判断布局
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_return_car_recommend, null);
            holder.tv_station_name = (TextView) convertView
                    .findViewById(R.id.tv_recommend_station_name);
            holder.tv_distance = (TextView) convertView
                    .findViewById(R.id.tv_recommend_distance);
            holder.tv_navi = (TextView) convertView
                    .findViewById(R.id.tv_recommend_navi);
            convertView.setTag(holder);
        } else {
            // 直接赋值
            holder = (Holder) convertView.getTag();
        }
        // 给控件赋值
        PositionBean positionBean = positionBeanList.get(position);
        holder.tv_station_name.setText(positionBean.stationName);
        // Shows the raw distance followed by the meters unit, so 350 becomes "350米".
        holder.tv_distance.setText(positionBean.distance + "米");
        holder.tv_navi.setOnClickListener(this);
        // 设置tag
        holder.tv_navi.setTag(position);

        return convertView;
    }

    static class Holder {
        TextView tv_station_name, tv_distance, tv_navi;
    }

    public interface Callback {
        /**
         * The view passed in is the tapped navigate text, and its tag is the row position as an
         * Integer.
         */
        void click(View v);
    }

    /**
     * 导航按钮点击事件，回调根据tag中的位置处理
     */
    @Override
    public void onClick(View v) {
        mCallback.click(v);
    }
}
