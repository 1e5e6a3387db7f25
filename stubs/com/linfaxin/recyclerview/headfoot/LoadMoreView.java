// Stand-in for linfaxin's PullRefreshLoadRecyclerView library, which no registry serves: the footer
// shown under the list while more can be loaded.
package com.linfaxin.recyclerview.headfoot;

import android.content.Context;
import android.widget.FrameLayout;

public class LoadMoreView extends FrameLayout {
    public LoadMoreView(Context context) {
        super(context);
    }
}
