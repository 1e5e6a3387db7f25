/*
 * Lists violation records from PeccancyBean objects in a ListView, reusing each inflated row
 * through a holder kept in its tag. The violation time is turned from an epoch-millisecond string
 * into display text, and the points and fine get unit suffixes. The status string decides both the
 * status label and the colour of the status, points and fine texts.
 */
package com.evtavel.idn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtavel.idn.R;
import com.evtavel.idn.model.PeccancyBean;
import com.evtavel.idn.util.DateUtils;

import java.util.List;

/**
 * 违规适配器
 */
public class PeccancyAdapter extends BaseAdapter {

    private Context context;
    private List<PeccancyBean> list;

    public PeccancyAdapter(Context context, List<PeccancyBean> list) {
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

        return position;
    }

    /**
     * Suppresses the lint check on colour resources; each getColor call below resolves the
     * resource id to a colour value before setTextColor receives it.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyHolder holder;
        if (convertView == null) {
            holder = new MyHolder();
            // Inflated with no parent, so the layout parameters on the row root in the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_against_rules, null);
            holder.tv_action = (TextView) convertView
                    .findViewById(R.id.tv_action);
            holder.tv_address = (TextView) convertView
                    .findViewById(R.id.tv_address);
            holder.tv_against_time = (TextView) convertView
                    .findViewById(R.id.tv_against_time);
            holder.tv_deduct_marks = (TextView) convertView
                    .findViewById(R.id.tv_deduct_marks);
            holder.tv_fine = (TextView) convertView.findViewById(R.id.tv_fine);
            holder.tv_state = (TextView) convertView
                    .findViewById(R.id.tv_state);

            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        holder.tv_action.setText(list.get(position).getViolationContent());
        holder.tv_address.setText(list.get(position).getViolationLocation());
        // getViolationTime must hold whole milliseconds as text; a null or non-numeric value makes
        // Long.parseLong throw.
        holder.tv_against_time.setText(DateUtils.getDateTimeFromMillisecond(Long.parseLong(list.get(position).getViolationTime())));
        holder.tv_deduct_marks.setText(list.get(position).getBuckleScore() + "分");
        holder.tv_fine.setText(list.get(position).getFineFraction() + "元");
        // Status "0" (unhandled) uses the theme colour and "1" (handled) a translucent black. Any
        // other status leaves the label and colours as a reused row had set them.
        if ("0".equals(list.get(position).getStatus())) {
            holder.tv_state.setText("未处理");
            holder.tv_state.setTextColor(context.getResources().getColor(R.color.theme_color));
            holder.tv_deduct_marks.setTextColor(context.getResources().getColor(R.color.theme_color));
            holder.tv_fine.setTextColor(context.getResources().getColor(R.color.theme_color));
        } else if ("1".equals(list.get(position).getStatus())) {
            holder.tv_state.setText("已处理");
            holder.tv_state.setTextColor(context.getResources().getColor(R.color.bg_black_transparent));
            holder.tv_deduct_marks.setTextColor(context.getResources().getColor(R.color.bg_black_transparent));
            holder.tv_fine.setTextColor(context.getResources().getColor(R.color.bg_black_transparent));
        }

        return convertView;
    }

    static class MyHolder {
        TextView tv_state, tv_action, tv_address, tv_against_time,
                tv_deduct_marks, tv_fine;
    }
}
