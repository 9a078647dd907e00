// Stand-in for io.fabric.sdk.android.Kit (Fabric SDK, not served by Maven Central): the type that
// Fabric.with takes; does nothing.
package io.fabric.sdk.android;

public abstract class Kit {
}
