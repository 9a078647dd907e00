package adapters;

import android.view.View;

import app.ids.ResourceIds;

import app.model.TextValue;

import common.lib.ui.widget.list.ItemDelegate;

import org.prilenex.heartnow.R;

/**
 * A section title.
 * 
 */
public final class TextSectionDelegate extends ItemDelegate {
    /**
     * A section title.
     * 
     */
    public TextSectionDelegate() {
        super(R.layout.text_section_sub_header, TextValue.class);
    }
    
    @Override 
    public void bindView(Object prmData, View prmView, int prmPosition) {
        final View view = prmView;
        TextValue data = (TextValue) prmData;
        if (data == null) {
            j.i.b.c.a("data");
            throw null;
        }
        if (view == null) {
            j.i.b.c.a("view");
            throw null;
        }
        ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setText(data.text);
    }
}
