package actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import common.lib.log.Logger;

/**
 * An action that opens the dialer with a phone number.
 * 
 */
public final class CallPhoneAction extends j.i.b.d implements j.i.a.a_2 {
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
    public Object a() {
        final Activity activity = this.activity;
        final String phoneNumber = this.phoneNumber;
        if (activity == null) {
            j.i.b.c.a("$this$prCallPhoneNumber");
            throw null;
        }
        if (phoneNumber == null) {
            j.i.b.c.a("phoneNumber");
            throw null;
        }
        try {
            // DIAL only pre-fills the dialer and leaves placing the call to the user.
            // Uri.fromParts encodes the number, so spaces or symbols in it need no escaping here.
            final Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", phoneNumber, null));
            activity.startActivity(intent);
        } catch (Exception exception) {
            Logger.logException(activity.getClass(), "prCallPhoneNumber", exception);
        }
        return j.e.a;
    }
}
