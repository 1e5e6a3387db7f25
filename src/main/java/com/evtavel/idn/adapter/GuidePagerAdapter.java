/*
 * Supplies the three guide pages to a pager, inflating one page per image when the pager asks and
 * removing it when the pager discards it. Only the final page shows its enter button. That button
 * opens MainActivity and finishes the host when the context is an activity.
 */
package com.evtavel.idn.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.evtavel.idn.R;
import com.evtavel.idn.activity.MainActivity;

/**
 * 引导页适配器：每页一张图片，最后一页的按钮进入主页面并关闭引导页
 */
public class GuidePagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * 引导页图片（占位图，每页一种颜色）
     */
    private int[] images = new int[]{R.mipmap.ic_guide_1, R.mipmap.ic_guide_2, R.mipmap.ic_guide_3};

    public GuidePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count follows the image array, so adding an image adds a page and moves the
        // enter button onto it.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are inflated fresh on each call and never cached, so a destroyed page is rebuilt
        // from scratch.
        View view = LayoutInflater.from(context).inflate(R.layout.item_guide_page, container, false);
        ImageView img_guide = (ImageView) view.findViewById(R.id.img_guide);
        img_guide.setImageResource(images[position]);
        Button btn_guide_enter = (Button) view.findViewById(R.id.btn_guide_enter);
        // 只有最后一页显示进入按钮
        if (position == images.length - 1) {
            btn_guide_enter.setVisibility(View.VISIBLE);
            btn_guide_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MainActivity saves its guide flag before opening the guide, so this launch
                    // goes straight to the tabs.
                    context.startActivity(new Intent(context, MainActivity.class));
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        } else {
            btn_guide_enter.setVisibility(View.GONE);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
