/*
 * One callback per query, given the complete list in a single call.
 */
package app.callback;

import java.util.ArrayList;

/**
 * Receives the rows of one list query.
 */
public interface Callback<T> {
    void onResult(ArrayList<T> list);
}
