/*
 * Wraps one Provider, and equality, hash code and text are all derived from that provider alone,
 * so two wrappers of equal providers compare equal and share a hash code.
 */
package app.directory.ui;

import app.model.specialty.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderMainNumberWrapper {
    public Provider provider;

    /**
     * The constructor rejects null, but the field is public and can later be set to null, which
     * hashCode and equals both handle.
     */
    public ProviderMainNumberWrapper(Provider provider) {
        if (provider != null) {
            this.provider = provider;

            return;
        } else {
            Intrinsics.checkNotNullParameter(provider, "provider");
            throw null;
        }

    }

    @Override
    public boolean equals(Object o) {
        // The same instance is always equal. Otherwise o must be a ProviderMainNumberWrapper whose
        // provider is areEqual to this one.
        if (this != o) {
            boolean bool = o instanceof ProviderMainNumberWrapper;
            if (bool) {
                ProviderMainNumberWrapper other = (ProviderMainNumberWrapper) o;
                bool = Intrinsics.areEqual(this.provider, other.provider);
                if (bool) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null provider hashes to 0. This matches equals, where areEqual treats two null
        // providers as equal.
        Provider provider = this.provider;
        int i = 0;
        if (provider != null) {
            i = provider.hashCode();
        }
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PRProviderMainNumber(provider=");
        stringBuilder.append(this.provider);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
