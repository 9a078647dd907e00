/*
 * Wraps a main-looper Handler with a static name registry. The constructor registers nothing, so
 * register must be called before get can find the timer, and start must be called before it fires.
 * Callbacks run on the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A named timer on the main looper. Registered timers can be found again by name; a timer that has
 * finished or been cancelled is unregistered.
 */
public final class Timer {
    public interface Callback {
        void timerComplete(String name);
    }

    private static final HashMap<String, Timer> timers = new HashMap<>();

    public final String name;
    public final long interval;
    public final boolean repeat;
    public final Object userInfo;
    public final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A repeating timer reposts itself before running the callback, so a cancel from
            // inside timerComplete still removes the next tick.
            if (repeat) {
                handler.postDelayed(this, interval);
            } else {
                // A one-shot timer leaves the registry before its callback, so the callback can
                // register a new timer under the same name.
                unregister(Timer.this);
            }
            if (callback != null) {
                callback.timerComplete(name);
            }
        }
    };

    public Timer(String name, long interval, boolean repeat, Object userInfo, Callback callback) {
        this.name = name;
        this.interval = interval;
        this.repeat = repeat;
        this.userInfo = userInfo;
        this.callback = callback;
    }

    public static synchronized Timer get(String name) {
        return timers.get(name);
    }

    public static synchronized void register(Timer timer) {
        timers.put(timer.name, timer);
    }

    private static synchronized void unregister(Timer timer) {
        // Removes the entry only if it is still this timer; a replaced timer that finishes later
        // leaves its successor registered.
        if (timers.get(timer.name) == timer) {
            timers.remove(timer.name);
        }
    }

    public void start() {
        // Clearing any pending tick first makes a second start restart the interval instead of
        // scheduling two ticks.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, interval);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        unregister(this);
    }
}
