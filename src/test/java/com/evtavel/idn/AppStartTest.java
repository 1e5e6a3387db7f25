package com.evtavel.idn;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity (or the activity named by -Dactivity=Name) against the stand-in
 * server and prints what its screen shows. The README's start command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void startsAndPrintsTheScreen() throws Exception {
        TestSupport.freshServer();
        String name = System.getProperty("activity", "MainActivity");
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                name.contains(".") ? name : "com.evtavel.idn.activity." + name);
        Activity activity = TestSupport.start(type, new Intent());
        Thread.sleep(500);
        TestSupport.waitUntil(() -> true);
        String screen = TestSupport.screen(activity);
        System.out.println("==== " + type.getSimpleName() + " ====\n" + screen);
        if (name.equals("MainActivity")) {
            // both pages are held: the service page is shown first, the user tab shows the user page
            assertTrue(screen, screen.contains("ll_service_tel"));
            activity.findViewById(R.id.btn_tab_user).performClick();
            TestSupport.waitForText(activity, "layout_balance");
            System.out.println("==== MainActivity, user page ====\n" + TestSupport.screen(activity));
        }
    }
}
