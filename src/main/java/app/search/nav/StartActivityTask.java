/*
 * Deferred activity launch. The constructor captures every launch parameter, and run builds an
 * explicit intent from them, starts the target, and optionally applies an enter transition.
 */
package app.search.nav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.prilenex.heartnow.R;

public final class StartActivityTask implements Runnable {
    public final Activity activity;
    public final Class<?> targetClass;
    public final int flags;
    /**
     * Boxed so null can mean no exit animation; when set, it reaches the target as the
     * ExitAnimationId extra.
     */
    public final Integer exitAnimationId;
    public final Bundle extras;
    public final int requestCode;
    public final Integer enterAnimationId;

    public StartActivityTask(Activity activity, Class<?> targetClass, int flags, Integer exitAnimationId,
            Bundle extras, int requestCode, Integer enterAnimationId) {
        this.activity = activity;
        this.targetClass = targetClass;
        this.flags = flags;
        this.exitAnimationId = exitAnimationId;
        this.extras = extras;
        this.requestCode = requestCode;
        this.enterAnimationId = enterAnimationId;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, targetClass);
        // setFlags replaces any flags on the intent instead of adding to them.
        intent.setFlags(flags);
        if (exitAnimationId != null) intent.putExtra("ExitAnimationId", exitAnimationId.intValue());
        if (extras != null) intent.putExtras(extras);
        // A requestCode of -1 means a plain startActivity. Any other value is used as the request
        // code.
        if (requestCode != -1) activity.startActivityForResult(intent, requestCode);
        else activity.startActivity(intent);
        // The enter animation is paired with stay_still for the outgoing screen, and it has to
        // come after the start call to apply to that launch.
        if (enterAnimationId != null) activity.overridePendingTransition(enterAnimationId.intValue(), R.anim.stay_still);
    }
}
