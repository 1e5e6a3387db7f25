/*
 * Feeds a grid of five share targets from two parallel arrays. getCount reports the number of
 * names, and getView inflates item_share only for a new cell, caches its icon and label views in a
 * Holder stored as the view's tag, then fills both from the arrays at the same position.
 */
package com.evtavel.idn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavel.idn.R;

/**
 * 分享平台适配器（GridView）。格子顺序与点击处理的顺序一致：
 * 0 微信、1 QQ、2 QQ空间、3 新浪微博、4 微信朋友圈
 */
public class ShareAdapter extends BaseAdapter {
    private Context context;
    private String[] names = new String[]{"微信", "QQ", "QQ空间", "新浪微博", "朋友圈"};
    /**
     * Must stay the same length and order as names, because getView indexes both arrays with one
     * position; all five entries use the same logo resource.
     */
    private int[] icons = new int[]{R.mipmap.ic_share_logo, R.mipmap.ic_share_logo, R.mipmap.ic_share_logo,
            R.mipmap.ic_share_logo, R.mipmap.ic_share_logo};

    public ShareAdapter(Context context) {
        super();
        this.context = context;
    }

    public int getCount() {
        return names.length;
    }

    public Object getItem(int position) {
        return names[position];
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled cell already carries its Holder as its tag, so findViewById runs only when a
        // cell is first inflated.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share, parent, false);
            holder.img_share_icon = (ImageView) convertView.findViewById(R.id.img_share_icon);
            holder.tv_share_name = (TextView) convertView.findViewById(R.id.tv_share_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.img_share_icon.setImageResource(icons[position]);
        holder.tv_share_name.setText(names[position]);
        return convertView;
    }

    static class Holder {
        ImageView img_share_icon;
        TextView tv_share_name;
    }
}
