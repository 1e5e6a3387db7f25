/*
 * Lists charging stations in a ListView from string-keyed maps, showing name, price per unit,
 * address, rounded distance and the free fast and slow pile counts. Each bind attaches a fresh
 * click listener to the charge button. That listener parses the row's latitude and longitude into
 * an AMap LatLng and hands it to OnChargeBtnClickListener. refreshData swaps in a new list and has
 * the list view redraw.
 */
package com.evtavel.idn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.evtavel.idn.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class StationListAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> stations;
    /**
     * Called on every charge-button click without a null check, so it must be supplied.
     */
    private OnChargeBtnClickListener onChargeBtnClickListener;

    public StationListAdapter(Context context,
                              List<Map<String, Object>> stations,
                              OnChargeBtnClickListener onChargeBtnClickListener) {
        super();
        this.context = context;
        this.stations = stations;
        this.onChargeBtnClickListener = onChargeBtnClickListener;
    }

    @Override
    public int getCount() {

        return stations.size();
    }

    @Override
    public Object getItem(int position) {

        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows reuse the holder from the tag; new rows are inflated without a parent, so
        // the root's XML layout parameters are not applied.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_rv_collection, null);
            viewHolder.tv_nearby_title = (TextView) convertView
                    .findViewById(R.id.tv_nearby_title);

            viewHolder.tv_nearby_fee = (TextView) convertView
                    .findViewById(R.id.tv_nearby_fee);
            viewHolder.tv_nearby_addr = (TextView) convertView
                    .findViewById(R.id.tv_nearby_addr);
            viewHolder.tv_nearby_distance = (TextView) convertView
                    .findViewById(R.id.tv_nearby_distance);
            viewHolder.tv_nearby_free_fast = (TextView) convertView
                    .findViewById(R.id.tv_nearby_free_fast);
            viewHolder.tv_nearby_free_slow = (TextView) convertView
                    .findViewById(R.id.tv_nearby_free_slow);
            viewHolder.tv_nearby_type = (TextView) convertView
                    .findViewById(R.id.tv_nearby_type);
            viewHolder.tv_nearby_charge = (TextView) convertView
                    .findViewById(R.id.tv_nearby_charge);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener below can capture this position's map. Every key read during
        // binding must be present, because a missing one makes toString throw a
        // NullPointerException.
        final Map<String, Object> station = stations.get(position);
        //基本信息
        viewHolder.tv_nearby_title.setText(station.get("station_name").toString());
        viewHolder.tv_nearby_fee.setText(station.get("charge_fee_per").toString() + "元/度");
        viewHolder.tv_nearby_addr.setText(station.get("charge_address").toString());
        // Distance is parsed exactly from its text and rounded to one decimal, half up: "2.35"
        // gives 2.4 and "2.34" gives 2.3. Non-numeric text throws NumberFormatException.
        double dis = new BigDecimal(station.get("charge_distance").toString())
                .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        viewHolder.tv_nearby_distance.setText(String.valueOf(dis) + "km");

        //桩信息
        viewHolder.tv_nearby_free_fast.setText("空闲"
                + station.get("pile_fast_num_free").toString());
        viewHolder.tv_nearby_free_slow.setText("空闲"
                + station.get("pile_slow_num_free").toString());
        viewHolder.tv_nearby_type
                .setText("总桩数" + station.get("total_pile_count").toString());
        // A new listener replaces the one a recycled row had, so a click always targets the
        // station bound last.
        viewHolder.tv_nearby_charge
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Coordinates are parsed only at click time, so bad latitude or longitude
                        // text throws on the tap, not during binding.
                        onChargeBtnClickListener.onChargeClick(new LatLng(Double.parseDouble(station.get("latitude").toString()), Double.parseDouble(station.get("longitude").toString())));
                    }
                });

        return convertView;
    }

    public void refreshData(List<Map<String, Object>> stations) {
        // The given list replaces the old reference rather than being copied into it;
        // notifyDataSetChanged makes the ListView call getView again for the visible rows.
        this.stations = stations;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_nearby_title;
        TextView tv_nearby_fee;
        TextView tv_nearby_addr;
        TextView tv_nearby_distance;
        TextView tv_nearby_free_fast;
        TextView tv_nearby_free_slow;
        TextView tv_nearby_type;
        TextView tv_nearby_charge;
    }

    public interface OnChargeBtnClickListener {
        void onChargeClick(LatLng latLng);
    }
}
