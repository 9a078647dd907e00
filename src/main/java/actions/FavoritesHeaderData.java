package actions;

/**
 * Header for the favorites tab.
 * 
 */
public final class FavoritesHeaderData {
    /**
     * Has no fields; its type alone is what FavoritesHeaderDelegate is registered for.
     */
    public FavoritesHeaderData() {
    }
}
