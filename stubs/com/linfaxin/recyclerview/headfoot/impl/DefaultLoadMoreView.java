// Stand-in for linfaxin's PullRefreshLoadRecyclerView library, which no registry serves: a load-more
// footer with a centred "加载更多" (load more) text.
package com.linfaxin.recyclerview.headfoot.impl;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.linfaxin.recyclerview.headfoot.LoadMoreView;

public class DefaultLoadMoreView extends LoadMoreView {
    public DefaultLoadMoreView(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText("加载更多");
        text.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
