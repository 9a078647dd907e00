/*
 * Opens the phone dialer with a number filled in when run as a no-argument Kotlin function that
 * returns Unit. The activity and the number are fixed when the action is built and are read on
 * each call. The dialer is started from that activity, and an exception while starting it is
 * logged rather than thrown.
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
 * An action that opens the dialer with a phone number.
 * 
 */
public final class CallPhoneAction extends Lambda<Unit> implements Function0<Unit> {
    public final Activity activity;
    public final String phoneNumber;
    
    /**
     * An action that opens the dialer with a phone number.
     * 
     */
    public CallPhoneAction(Activity prmActivity, String prmPhoneNumber) {
        super(0);
        activity = prmActivity;
        phoneNumber = prmPhoneNumber;
    }
    
    @Override 
    public Unit invoke() {
        final Activity activity = this.activity;
        final String phoneNumber = this.phoneNumber;
        // A null activity or number fails the Kotlin null check before any intent is built.
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "$this$prCallPhoneNumber");
            throw null;
        }
        if (phoneNumber == null) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            throw null;
        }
        try {
            // ACTION_DIAL only fills in the number and does not place a call. Uri.fromParts puts
            // the number in the scheme-specific part of a tel: URI.
            final Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", phoneNumber, null));
            activity.startActivity(intent);
        } catch (Exception exception) {
            Logger.logException(activity.getClass(), "prCallPhoneNumber", exception);
        }
        return Unit.INSTANCE;
    }
}
