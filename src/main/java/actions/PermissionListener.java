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
    public final Provider provider;
    
    /**
     * Listen for permission results
     * 
     */
    public PermissionListener(Activity prmActivity, Provider prmProvider) {
        activity = prmActivity;
        provider = prmProvider;
    }
    
    @Override 
    public void onPermissionResult(String permission, boolean granted) {
        final Activity activity = this.activity;
        final Provider provider = this.provider;
        if (permission == null) {
            Intrinsics.checkNotNullParameter(permission, "permission");
            throw null;
        }
        // A null permission fails above, before anything is logged.
        Logger.logMessage(PermissionListener.class, "onPermissionRequested", ("Permission: " + permission) + ", granted: " + granted);
        // A denied permission is only logged. The vCard is shared only when the permission
        // is granted.
        if (granted) {
            DataUtils.shareContactVCard(activity, provider);
        }
    }
}
