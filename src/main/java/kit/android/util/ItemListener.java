package kit.android.util;

/**
 * Receives the item of a tapped list row.
 */
public interface ItemListener<T> {
    void onItem(T item);
}
