/*
 * Binds a TextValue into the text_section_sub_header layout by putting its text in the primary
 * text view. A null data item or view fails the Kotlin null check first.
 */
package adapters;

import android.view.View;

import app.ids.ResourceIds;

import app.model.TextValue;

import app.search.ItemAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.prilenex.heartnow.R;

/**
 * A section title.
 * 
 */
public final class TextSectionDelegate extends ItemAdapter.Binder {
    /**
     * A section title.
     * 
     */
    public TextSectionDelegate() {
        // Only TextValue items are matched to this layout.
        super(R.layout.text_section_sub_header, TextValue.class);
    }
    
    @Override 
    public void bind(Object prmData, View prmView, int prmPosition) {
        final View view = prmView;
        TextValue data = (TextValue) prmData;
        if (data == null) {
            Intrinsics.checkNotNullParameter(data, "data");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setText(data.text);
    }
}
