package adapters;

import android.view.View;

import app.ids.ResourceIds;

import app.model.TextOption;

import common.lib.ui.widget.list.ItemDelegate;

/**
 * Display text with a separator between items.
 * 
 */
public final class SeparatedTextDelegate extends ItemDelegate {
    public SeparatedTextDelegate(int layoutResId) {
        super(layoutResId, TextOption.class);
    }
    
    @Override 
    public void bindView(Object data, View view, int position) {
        final TextOption option = (TextOption) data;
        if (option == null) {
            j.i.b.c.a("data");
            throw null;
        }
        if (view == null) {
            j.i.b.c.a("view");
            throw null;
        }
        ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setText(option.getText());
        // A disabled option hides the separator with INVISIBLE (4), so it still takes its space.
        // Both branches set the visibility because rows are reused.
        if (option.enabled) {
            final View separator = view.findViewById(ResourceIds.separator);
            j.i.b.c.a(separator, "view.separator");
            separator.setVisibility(0);
        } else {
            final View separator2 = view.findViewById(ResourceIds.separator);
            j.i.b.c.a(separator2, "view.separator");
            separator2.setVisibility(4);
        }
        // Empty text hides the primary text with GONE (8), which removes its space as well.
        if (option.getText().length() == 0) {
            ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setVisibility(8);
        } else {
            ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setVisibility(0);
        }
    }
}
