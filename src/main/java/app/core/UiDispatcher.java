/*
 * Queues a Runnable on the main looper; it runs later, even when posted from the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class UiDispatcher {
    private UiDispatcher() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
