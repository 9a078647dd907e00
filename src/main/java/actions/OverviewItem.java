package actions;

/**
 * Represents one item in the "Overview" tab.
 * 
 */
public final class OverviewItem {
    public final j.i.a.a_2<j.e> action;
    public final int iconRes;
    public final int subtitleRes;
    public final int titleRes;
    
    /**
     * Represents one item in the "Overview" tab.
     * 
     */
    public OverviewItem(int prmTitleRes, int prmIconRes, int prmSubtitleRes, j.i.a.a_2<j.e> prmAction) {
        // The action is required, but the three resource ids are stored without any check.
        if (prmAction == null) {
            j.i.b.c.a("action");
            throw null;
        }
        titleRes = prmTitleRes;
        iconRes = prmIconRes;
        subtitleRes = prmSubtitleRes;
        action = prmAction;
    }
}
