/*
 * Every method ends in a single android.util.Log call. Several names are plain aliases that
 * forward to log or error, so all output shares one tag and message format.
 */
package app.log;

import android.util.Log;

/** The app's one logger: android.util.Log, tagged with the caller's class simple name. */
public final class Logger {
    private Logger() {
    }

    public static void log(Class<?> cls, String method, String message) {
        // Example: log(Foo.class, "load", "done") writes at info level, with tag "Foo" and message
        // "load: done".
        Log.i(tag(cls), method + ": " + message);
    }

    public static void log(Class<?> cls, String method, Throwable throwable) {
        // With a Throwable, the method name alone is the message and the throwable supplies the
        // stack trace.
        Log.i(tag(cls), method, throwable);
    }

    public static void logMessage(Class<?> cls, String method, String message) {
        log(cls, method, message);
    }

    public static void debug(Class<?> cls, String method, String message) {
        Log.d(tag(cls), method + ": " + message);
    }

    public static void debug(Class<?> cls, String method, Throwable throwable) {
        Log.d(tag(cls), method, throwable);
    }

    public static void error(Class<?> cls, String method, String message) {
        Log.e(tag(cls), method + ": " + message);
    }

    public static void error(Class<?> cls, String method, Throwable throwable) {
        Log.e(tag(cls), method, throwable);
    }

    public static void error(Class<?> cls, String method, String message, Throwable throwable) {
        Log.e(tag(cls), method + ": " + message, throwable);
    }

    public static void e(Class<?> cls, String method, String message) {
        error(cls, method, message);
    }

    public static void e(Class<?> cls, String method, Throwable throwable) {
        error(cls, method, throwable);
    }

    public static void logError(Class<?> cls, String method, String message) {
        error(cls, method, message);
    }

    /**
     * Same as error with a Throwable, so it logs at error level, not info.
     */
    public static void logException(Class<?> cls, String method, Throwable throwable) {
        error(cls, method, throwable);
    }

    private static String tag(Class<?> cls) {
        // A null class gives the tag "Logger" instead of a NullPointerException.
        return cls == null ? "Logger" : cls.getSimpleName();
    }
}
