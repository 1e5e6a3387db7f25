/*
 * Drives the notices list and the first-start guide under Robolectric against StandInServer, each
 * test starting from freshServer. The first test loads a first page of ten notices and stops the
 * server so a load-more fails with the outage toast. It then restarts the server, loads the
 * remaining two notices, taps the first row and polls its state label until it changes. The second
 * test marks the app as never started, so MainActivity finishes and starts GuideActivity instead.
 * It swipes the guide's three pages with fake drags, checking the indicator dots, and follows the
 * last page's button back to MainActivity.
 */
package com.evtavel.idn;

import static com.evtavel.idn.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavel.idn.activity.GuideActivity;
import com.evtavel.idn.activity.MainActivity;
import com.evtavel.idn.activity.NotificationActivity;
import com.evtavel.idn.util.PrefUtil;
import com.linfaxin.recyclerview.PullRefreshLoadRecyclerView;

import standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticesGuideTest {

    @Test
    public void noticesListPageAndATappedNoticeIsRead() {
        freshServer();
        Activity a = start(NotificationActivity.class, new Intent());
        // Blocks until the first seed notice's title is drawn, so the first page's answer has
        // arrived before its rows are counted.
        waitForText(a, "系统维护通知(第1期)");
        PullRefreshLoadRecyclerView pull = a.findViewById(R.id.pull_refresh_load_recycler_view);
        RecyclerView list = pull.getRecyclerView();
        // Only the first page is loaded here: 10 rows, with 2 more to come, for 12 in all.
        assertEquals(10, list.getAdapter().getItemCount());
        StandInServer.stop(); // a load-more that fails asks for the same page next time
        pull.loadMore();
        waitForToast(a.getString(R.string.toast_network_server_outage));
        StandInServer.start();
        pull.loadMore(); // G101 page 2: the last two
        // The page answer arrives on another thread, so the count is polled while the main looper
        // runs: 10 + 2 = 12.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // Once the last page has arrived, the list is expected to have no load-more view left.
        assertNull(pull.getLoadMoreView());

        assertEquals("未读", readState(list));
        // The read state changes only after the click's work has run, so the label is polled
        // rather than read at once.
        list.getChildAt(0).performClick();
        waitUntil(() -> "已读".equals(readState(list)));
    }

    /**
     * Reads the state label of child 0, the first row attached to the RecyclerView, which is the
     * first notice as long as the list is not scrolled.
     */
    private static String readState(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_notification_state)).getText().toString();
    }

    @Test
    public void guidePagesSwipeWithTheIndicatorAndLeadToMain() {
        freshServer();
        PrefUtil.saveInt(RuntimeEnvironment.getApplication(), "guide_shown", -1); // the app's first start
        Activity first = start(MainActivity.class, new Intent());
        // The first start finishes MainActivity, and the intent it started is taken from the
        // shadow's queue of started activities.
        assertTrue(first.isFinishing());
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity a = start(GuideActivity.class, guide);
        ViewPager pager = a.findViewById(R.id.view_pager);
        ViewGroup dots = a.findViewById(R.id.indicator);
        // One indicator dot for each of the three guide pages.
        assertEquals(3, dots.getChildCount());
        // the dots show on the white page, the selected one apart from the others
        int on = dotColour(dots, 0), off = dotColour(dots, 1);
        assertTrue(on != off && on != Color.WHITE && off != Color.WHITE);
        // Each fake drag by minus the pager's width moves one page forward, so page goes 1 then 2;
        // waitUntil(() -> true) idles the main looper once so the settle and page-change callbacks
        // run before the checks.
        for (int page = 1; page < 3; page++) {
            pager.beginFakeDrag();
            pager.fakeDragBy(-pager.getWidth());
            pager.endFakeDrag();
            waitUntil(() -> true);
            assertEquals(page, pager.getCurrentItem());
            assertTrue(dots.getChildAt(page).isSelected() && !dots.getChildAt(page - 1).isSelected());
        }
        pager.getTouchables().get(0).performClick(); // the only button: the last page's enter
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(start(MainActivity.class, next).isFinishing()); // a later start stays on MainActivity
    }

    /**
     * Reads the fill colour of a dot's GradientDrawable background; a dot whose background is not
     * a GradientDrawable fails the cast.
     */
    private static int dotColour(ViewGroup dots, int i) {
        return ((GradientDrawable) dots.getChildAt(i).getBackground()).getColor().getDefaultColor();
    }
}
