/*
 * Opens this app's details page in the system settings when run as a no-argument Kotlin function.
 * The activity given at construction supplies the package name and also starts the settings
 * screen. A failure to start it is logged, and the call returns Unit either way.
 */
package actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.log.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * An action that opens the app's details page in the system settings.
 * 
 */
public final class OpenSettingsAction extends Lambda<Unit> implements Function0<Unit> {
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
    public Unit invoke() {
        final Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "$this$prOpenSystemSettings");
            throw null;
        }
        try {
            final Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package: URI carries this app's own package name, which picks the app whose
            // details page opens.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Exception exception) {
            Logger.logException(activity.getClass(), "prOpenSystemSettings", exception);
        }
        return Unit.INSTANCE;
    }
}
