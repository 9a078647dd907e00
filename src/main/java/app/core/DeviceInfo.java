/*
 * Reads the app's version name from the package manager, turning both an unknown package and a
 * null versionName into an empty string.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import app.log.Logger;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /**
     * The app's versionName, or an empty string when the package manager does not know it.
     */
    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version != null ? version : "";
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is logged, never thrown, so callers always get a non-null string.
            Logger.logException(DeviceInfo.class, "getAppVersion", e);
            return "";
        }
    }
}
