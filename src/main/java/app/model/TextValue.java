package app.model;

import j.i.b.c;

public final class TextValue {
    public final String text;

    /**
     * A null string is rejected, so text is never null.
     */
    public TextValue(String str) {
        if (str != null) {
            this.text  = str;
        } else {
            c.a("text");
            throw null;
        }
    }

}
