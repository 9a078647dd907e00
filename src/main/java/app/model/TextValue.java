/*
 * Holds a single non-null text string; passing null to the constructor ends in an exception.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class TextValue {
    public final String text;

    public TextValue(String str) {
        if (str != null) {
            this.text  = str;
        } else {
            Intrinsics.checkNotNullParameter(str, "text");
            throw null;
        }
    }

}
