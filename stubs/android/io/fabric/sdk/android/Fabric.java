// Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK, not served by Maven Central): does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    /**
     * Returns nothing and starts no kit, while the real with returns the Fabric instance it sets
     * up.
     */
    public static void with(Context context, Kit... kits) {
    }
}
