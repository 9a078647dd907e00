package actions;

import android.app.Activity;

import app.model.specialty.Provider;

import app.log.Logger;
import kit.android.util.Permissions;

import app.util.DataUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listen for permission results
 * 
 */
public final class PermissionListener implements Permissions.Listener {
    public final Activity activity;
    public final Provider permissionCallback;
    
    /**
     * Listen for permission results
     * 
     */
    public PermissionListener(Activity prmActivity, Provider prmPermissionCallback) {
        activity = prmActivity;
        permissionCallback = prmPermissionCallback;
    }
    
    @Override 
    public void onPermissionResult(String permission, boolean granted) {
        final Activity activity = this.activity;
        final Provider permissionCallback = this.permissionCallback;
        if (permission == null) {
            Intrinsics.checkNotNullParameter(permission, "permission");
            throw null;
        }
        // A null permission fails above, before anything is logged.
        Logger.logMessage(PermissionListener.class, "onPermissionRequested", ("Permission: " + permission) + ", granted: " + granted);
        // A denied permission is only logged. The provider callback runs only when the permission
        // is granted.
        if (granted) {
            DataUtils.shareContactVCard(activity, permissionCallback);
        }
    }
}
