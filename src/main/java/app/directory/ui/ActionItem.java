/*
 * Immutable holder that pairs a title resource and an icon resource with a no-argument action. The
 * constructor rejects a null action before it assigns any field.
 */
package app.directory.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionItem {
    public final Function0<Unit> action;
    public final int iconRes;
    public final int titleRes;

    public final int getIconRes() {
        return this.iconRes;
    }

    public ActionItem(int titleRes, int iconRes, Function0<Unit> action) {
        if (action != null) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.action = action;
            return;
        }
        Intrinsics.checkNotNullParameter(action, "action");
        throw null;
    }
}
