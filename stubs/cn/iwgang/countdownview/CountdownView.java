// Stand-in for the iwgang CountdownView widget, which no registry serves: a TextView that shows a
// time as HH:mm:ss and, once started, counts it down each second on the main looper until 0.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long endTime;
    private long remainTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remain = endTime - SystemClock.elapsedRealtime();
            if (remain <= 0) {
                updateShow(0);
                stop();
                return;
            }
            updateShow((remain + 999) / 1000 * 1000); // whole seconds, rounded up: 0 only at the end
            long toNextSecond = remain % 1000;
            mainHandler.postDelayed(this, toNextSecond == 0 ? 1000 : toNextSecond);
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Counts down from millis. */
    public void start(long millis) {
        mainHandler.removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millis;
        running = true;
        tick.run();
    }

    public void stop() {
        running = false;
        mainHandler.removeCallbacks(tick);
    }

    /** Shows millis as HH:mm:ss without counting. */
    public void updateShow(long millis) {
        remainTime = Math.max(0, millis);
        long seconds = remainTime / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    /** Milliseconds left while counting, else the last time shown. */
    public long getRemainTime() {
        return running ? Math.max(0, endTime - SystemClock.elapsedRealtime()) : remainTime;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            mainHandler.removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mainHandler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
