package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class TextOption {
    public final String text;
    public final boolean enabled;

    public TextOption(String text, boolean enabled) {
        if (text != null) {
            this.text  = text;
            this.enabled  = enabled;
        } else {
            Intrinsics.checkNotNullParameter(text, "text");
            throw null;
        }
    }

    // When bit 2 of the mask is set, enabled falls back to its default of true.
    public TextOption(String text, boolean enabled, int mask) {
        // For example, mask 2 or 3 forces enabled to true; mask 0 or 1 keeps the passed value.
        this(text, (mask & 2) != 0 ? true : enabled);
    }

    public final String getText() {
        return this.text;
    }
}
