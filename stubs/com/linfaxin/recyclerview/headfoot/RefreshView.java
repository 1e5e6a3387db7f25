// Stand-in for linfaxin's PullRefreshLoadRecyclerView library, which no registry serves: the view a
// PullRefreshLoadRecyclerView passes along with a refresh (the pull indicator itself is the
// SwipeRefreshLayout spinner).
package com.linfaxin.recyclerview.headfoot;

import android.content.Context;
import android.widget.FrameLayout;

public class RefreshView extends FrameLayout {
    public RefreshView(Context context) {
        super(context);
    }
}
