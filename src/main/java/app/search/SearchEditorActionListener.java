/*
 * Handles the keyboard's search action for a SearchBar. It drops focus from the bar's input, hides
 * the soft keyboard, and passes the current query text to the bar's listener as header text. Other
 * editor actions are left to the platform.
 */
package app.search;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.directory.ui.BaseTabFragment;
import app.log.Logger;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchBar owner;

    public SearchEditorActionListener(SearchBar owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            EditText input = owner.input;
            if (input != null) {
                input.clearFocus();
            }
            Object service = owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The service is type-checked instead of cast, so a missing or unexpected service just
            // skips hiding the keyboard.
            InputMethodManager inputMethod = service instanceof InputMethodManager ? (InputMethodManager) service : null;
            if (inputMethod != null) {
                EditText currentInput = owner.input;
                inputMethod.hideSoftInputFromWindow(currentInput != null ? currentInput.getWindowToken() : null, 0);
            }
            EditText searchInput = owner.input;
            Editable editable = searchInput != null ? searchInput.getText() : null;
            // A null input or null text gives an empty query, so the listener is never handed a
            // null string.
            String text = editable != null ? editable.toString() : "";
            SearchBar.Listener listener = owner.listener;
            if (listener != null) {
                // The listener is cast to BaseTabFragment; any other listener type throws here,
                // and that is logged and swallowed so the action still counts as handled.
                try {
                    ((BaseTabFragment) listener).setHeaderText(text);
                } catch (Exception e) {
                    Logger.log(owner.getClass(), "notifySearchTapped", e);
                }
            }
            // Returning true consumes the search action; false lets other actions get their
            // default handling.
            return true;
        }
        return false;
    }
}
