package com.evtavel.idn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavel.idn.util.PrefUtil;
import com.evtavel.idn.util.UserParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import standin.server.StandInServer;
import standin.server.Store;

/** Helpers shared by the tests: the stand-in server, waiting for its answers, reading the screen. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in server with its seed data and forgets any logged-in user. */
    public static void freshServer() {
        StandInServer.start();
        StandInServer.reset();
        UserParams.INSTANCE.clear();
        // MainActivity opens as on any start after the first (the first shows the guide)
        PrefUtil.saveInt(RuntimeEnvironment.getApplication(), "guide_shown", 1);
        // ButterKnife takes no click until a runnable posted by the last one ran: a test ending before it did
        // leaves clicks off for the next
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Holds the seed user of that phone as logged in, as a log-in would (tests of other jobs start here). */
    public static Store.User loginAs(String phone) {
        Store.User user = StandInServer.store().userByMobile(phone);
        UserParams.INSTANCE.setUser_id(user.userId);
        UserParams.INSTANCE.setS_token(StandInServer.store().issueToken(user));
        UserParams.INSTANCE.setTel_no(user.mobileNo);
        UserParams.INSTANCE.setCust_alias(user.userName);
        return user;
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time; screen:\n" + lastScreen);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for that long, so that answers still on their way arrive. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static String lastScreen = "";

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        lastScreen = screen(controller.get());
        return controller.get();
    }

    /** Waits until the screen of the activity shows the text. */
    public static void waitForText(Activity activity, String text) {
        waitUntil(() -> (lastScreen = screen(activity)).contains(text));
    }

    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Text and id of each visible view of the activity, one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        print(activity.getWindow().getDecorView(), 0, out);
        return out.toString();
    }

    private static void print(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() > 0) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = String.valueOf(view.getId());
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (!id.isEmpty() || (text != null && text.length() > 0)) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
            if (!id.isEmpty()) {
                out.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
