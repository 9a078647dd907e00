// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics crash reporting, not served by Maven
// Central): does nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Has no members here, unlike the real kit, whose static methods such as logException record
 * errors.
 */
public final class Crashlytics extends Kit {
}
