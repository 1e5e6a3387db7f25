/*
 * Lists available cars in a ListView from CarBean objects, reusing rows through a tag-held holder
 * and loading each car image with Picasso. The adapter itself is the click listener for every
 * row's charging icon and distance text. Each bind writes the row position into those views' tags,
 * and onClick hands the view to the Callback, so the caller can read the position and tell the two
 * views apart by id.
 */
package com.evtavel.idn.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavel.idn.R;
import com.evtavel.idn.model.CarBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RequestCarListAdapter extends BaseAdapter implements View.OnClickListener {
    private int pos;
    private List<CarBean> list;
    private Context context;
    /**
     * Receives every click; it must be non-null, because onClick calls it without a check.
     */
    private Callback mCallback;

    public RequestCarListAdapter(List<CarBean> list, Context context, Callback callback) {
        super();
        this.list = list;
        this.context = context;
        mCallback = callback;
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
        Holder holder;
        // 判断布局
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_test, null);
            holder.iv_map_charging = (ImageView) convertView
                    .findViewById(R.id.tv_map_charging);
            holder.tv_navi = (TextView) convertView.findViewById(R.id.tv_navi);
            holder.iv_img = (ImageView) convertView
                    .findViewById(R.id.img_item_car);
            holder.tv_address = (TextView) convertView
                    .findViewById(R.id.tv_map_address);
            holder.tv_car_num = (TextView) convertView
                    .findViewById(R.id.tv_item_car_num);
            holder.tv_item_car_name = (TextView) convertView
                    .findViewById(R.id.tv_item_car_name);
            holder.tv_item_car_type = (TextView) convertView
                    .findViewById(R.id.tv_item_car_type);
            holder.tv_item_car_mile = (TextView) convertView
                    .findViewById(R.id.tv_item_car_mile);
            holder.tv_item_car_power = (TextView) convertView
                    .findViewById(R.id.tv_item_car_power);

            convertView.setTag(holder);
        } else {
            // 直接赋值
            holder = (Holder) convertView.getTag();
        }
        // 给控件赋值
        CarBean carBean = list.get(position);
        // Logs the whole bean on every bind, so scrolling produces one log line per row shown.
        Log.d("tag", "-----------------------------------------" + carBean.toString());
        holder.tv_address.setText(carBean.stationName);
        holder.tv_car_num.setText(carBean.plateNumber);
        holder.tv_item_car_name.setText(carBean.brandName);
        holder.tv_item_car_type.setText("(" + carBean.carSeatNum + "座" + ")");
        holder.tv_item_car_mile.setText("可行驶里程：" + carBean.oddMileage + "公里");
        holder.tv_item_car_power.setText(carBean.oddPower + "%");
        holder.tv_navi.setText(carBean.distance + "米");
        // Picasso loads asynchronously, and a new request into the same ImageView replaces the
        // earlier one when the row is reused.
        Picasso.with(context).load(carBean.carImgPath).into(holder.iv_img);
        // One listener instance serves all rows. The position tags written on each bind, stored as
        // Integer, are what tell rows apart, and rewriting them lets a recycled view report its
        // current position.
        holder.iv_map_charging.setOnClickListener(this);
        holder.tv_navi.setOnClickListener(this);

        // 设置tag
        holder.iv_map_charging.setTag(position);
        holder.tv_navi.setTag(position);

        return convertView;
    }

    static class Holder {
        TextView tv_navi, tv_address, tv_car_num, tv_item_car_name,
                tv_item_car_type, tv_item_car_mile, tv_item_car_power;
        ImageView iv_img, iv_map_charging;
    }

    /**
     * Implemented by the caller to handle clicks on the charging icon and the distance text.
     */
    public interface Callback {
        void click(View v);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Passes the clicked view unchanged; its tag holds the row position and its id tells which
        // view was pressed.
        mCallback.click(v);
    }
}
