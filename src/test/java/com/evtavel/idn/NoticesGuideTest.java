package com.evtavel.idn;

import static com.evtavel.idn.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavel.idn.activity.GuideActivity;
import com.evtavel.idn.activity.MainActivity;
import com.evtavel.idn.activity.NotificationActivity;
import com.linfaxin.recyclerview.PullRefreshLoadRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticesGuideTest {

    @Test
    public void noticesListPageAndATappedNoticeIsRead() {
        freshServer();
        Activity a = start(NotificationActivity.class, new Intent());
        waitForText(a, "系统维护通知(第1期)");
        PullRefreshLoadRecyclerView pull = a.findViewById(R.id.pull_refresh_load_recycler_view);
        RecyclerView list = pull.getRecyclerView();
        assertEquals(10, list.getAdapter().getItemCount());
        pull.loadMore(); // G101 page 2: the last two
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertNull(pull.getLoadMoreView());

        assertEquals("未读", readState(list));
        list.getChildAt(0).performClick();
        waitUntil(() -> "已读".equals(readState(list)));
    }

    private static String readState(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_notification_state)).getText().toString();
    }

    @Test
    public void guidePagesSwipeWithTheIndicatorAndLeadToMain() {
        freshServer();
        Activity a = start(GuideActivity.class, new Intent());
        ViewPager pager = a.findViewById(R.id.view_pager);
        ViewGroup dots = a.findViewById(R.id.indicator);
        assertEquals(3, dots.getChildCount());
        for (int page = 1; page < 3; page++) {
            pager.beginFakeDrag();
            pager.fakeDragBy(-pager.getWidth());
            pager.endFakeDrag();
            waitUntil(() -> true);
            assertEquals(page, pager.getCurrentItem());
            assertTrue(dots.getChildAt(page).isSelected() && !dots.getChildAt(page - 1).isSelected());
        }
        pager.getTouchables().get(0).performClick(); // the only button: the last page's enter
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
