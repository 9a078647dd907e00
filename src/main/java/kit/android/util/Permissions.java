package kit.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

/**
 * Runtime permission requests: a listener registered under a request code hears the result that
 * the activity passes to onRequestResult. Each requested permission is recorded as
 * "HAS_REQUESTED_" + permission in the preferences named after this class.
 */
public final class Permissions {
    public interface Listener {
        void onPermissionResult(String permission, boolean granted);
    }

    private static final HashMap<Integer, Listener> listeners = new HashMap<>();

    private Permissions() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static synchronized void addListener(Listener listener, int requestCode) {
        listeners.put(requestCode, listener);
    }

    public static synchronized void removeListener(int requestCode) {
        listeners.remove(requestCode);
    }

    public static void notifyResult(Listener listener, String permission, boolean granted) {
        if (listener != null) {
            listener.onPermissionResult(permission, granted);
        }
    }

    /**
     * Hands each result to the listener registered under requestCode, then drops that listener.
     */
    public static void onRequestResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Listener listener;
        synchronized (Permissions.class) {
            listener = listeners.remove(requestCode);
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences(Permissions.class.getName(), Context.MODE_PRIVATE).edit();
        for (int i = 0; i < permissions.length; i++) {
            editor.putBoolean("HAS_REQUESTED_" + permissions[i], true);
            notifyResult(listener, permissions[i], i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        editor.apply();
    }
}
