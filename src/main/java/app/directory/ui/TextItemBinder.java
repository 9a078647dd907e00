/*
 * Registers String items with the text_item layout and writes each string into the view with id
 * primaryText.
 */
package app.directory.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import org.prilenex.heartnow.R;

import app.ids.ResourceIds;
import app.search.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds a plain string into a text item.
 */
public final class TextItemBinder extends ItemAdapter.Binder {

    public TextItemBinder() {
        super(R.layout.text_item, String.class);
    }

    @Override
    public void bind(Object data, View view, int position) {
        // Null data or a null view throws from the Kotlin null checks before anything is written.
        // An item that is not a String fails the cast first.
        String rec = (String) data;
        if (rec == null) {
            Intrinsics.checkNotNullParameter(rec, "data");
            throw null;
        }
        if (view != null) {
            TextView textView = (AppCompatTextView) view.findViewById(ResourceIds.primaryText);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.primaryText");
            textView.setText(rec);
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }
}
