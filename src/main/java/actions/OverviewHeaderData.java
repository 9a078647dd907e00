package actions;

/**
 * Header for the overview screen.
 * 
 */
public final class OverviewHeaderData {
    /**
     * Has no fields; its type alone is what OverviewHeaderDelegate is registered for.
     */
    public OverviewHeaderData() {
    }
}
