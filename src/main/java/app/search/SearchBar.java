package app.search;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A search field inflated from the given layout. Typing goes to SearchTextWatcher and the search
 * key to SearchEditorActionListener; both report to the listener.
 */
public abstract class SearchBar extends ConstraintLayout {
    /**
     * The watchers reach the listener as a BaseTabFragment.
     */
    public interface Listener {
    }

    public EditText input;
    public Listener listener;

    public SearchBar(Context context, AttributeSet attrs, int layoutId, int inputId) {
        super(context, attrs);
        View.inflate(context, layoutId, this);
        input = (EditText) findViewById(inputId);
        if (input != null) {
            input.addTextChangedListener(new SearchTextWatcher(this));
            input.setOnEditorActionListener(new SearchEditorActionListener(this));
        }
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The current search text, empty when there is none.
     */
    public final String getEditText() {
        Editable text = input != null ? input.getText() : null;
        return text != null ? text.toString() : "";
    }
}
