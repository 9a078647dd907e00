/*
 * Holds one overview row as a title string id, a drawable id and a subtitle string id, plus the
 * action to run on a tap. OverviewItemDelegate reads the ids to fill the row and hands the action
 * to a click listener.
 */
package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents one item in the "Overview" tab.
 * 
 */
public final class OverviewItem {
    public final Function0<Unit> action;
    public final int iconRes;
    public final int subtitleRes;
    public final int titleRes;
    
    /**
     * Represents one item in the "Overview" tab.
     * 
     */
    public OverviewItem(int prmTitleRes, int prmIconRes, int prmSubtitleRes, Function0<Unit> prmAction) {
        // Only the action is checked; the resource ids are stored as given.
        if (prmAction == null) {
            Intrinsics.checkNotNullParameter(prmAction, "action");
            throw null;
        }
        titleRes = prmTitleRes;
        iconRes = prmIconRes;
        subtitleRes = prmSubtitleRes;
        action = prmAction;
    }
}
