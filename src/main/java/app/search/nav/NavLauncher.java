package app.search.nav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import org.prilenex.heartnow.R;

/**
 * Opens screens as modals: the new activity slides up over the current one, which stays still,
 * and slides down again when closed.
 */
public final class NavLauncher {
    private NavLauncher() {
    }

    /**
     * A requestCode of -1 starts the activity without asking for a result.
     */
    public static void launchActivityModal(Activity activity, Class<?> activityClass, int requestCode, int flags, Bundle extras) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(activityClass, "activityClass");
        activity.runOnUiThread(new StartActivityTask(activity, activityClass, flags, R.anim.slide_down, extras, requestCode, R.anim.slide_up));
    }

    /**
     * Finishes the activity with the exit animation its launch put in. A given class and extras
     * become the result intent.
     */
    public static void close(Activity activity, Class<?> resultClass, Bundle resultExtras) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (resultClass != null || resultExtras != null) {
            Intent result = resultClass != null ? new Intent(activity, resultClass) : new Intent();
            if (resultExtras != null) {
                result.putExtras(resultExtras);
            }
            activity.setResult(Activity.RESULT_OK, result);
        }
        activity.finish();
        Intent intent = activity.getIntent();
        if (intent != null && intent.hasExtra("ExitAnimationId")) {
            activity.overridePendingTransition(R.anim.stay_still, intent.getIntExtra("ExitAnimationId", 0));
        }
    }
}
