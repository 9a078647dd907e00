package actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import common.lib.log.Logger;

/**
 * An action that opens the app's details page in the system settings.
 * 
 */
public final class OpenSettingsAction extends j.i.b.d implements j.i.a.a_2 {
    public final Activity activity;
    
    /**
     * An action that opens the app's details page in the system settings.
     * 
     */
    public OpenSettingsAction(Activity prmActivity) {
        super(0);
        activity = prmActivity;
    }
    
    @Override 
    public Object a() {
        final Activity activity = this.activity;
        if (activity == null) {
            j.i.b.c.a("$this$prOpenSystemSettings");
            throw null;
        }
        try {
            final Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package URI names this app, so the settings screen opens on this app's own
            // details.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Exception exception) {
            Logger.logException(activity.getClass(), "prOpenSystemSettings", exception);
        }
        return j.e.a;
    }
}
