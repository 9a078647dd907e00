package adapters;

import android.view.View;

import app.ids.ResourceIds;

import app.model.TextOption;

import app.search.ItemAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Display text with a separator between items.
 * 
 */
public final class SeparatedTextDelegate extends ItemAdapter.Binder {
    public SeparatedTextDelegate(int layoutResId) {
        super(layoutResId, TextOption.class);
    }
    
    @Override 
    public void bind(Object data, View view, int position) {
        final TextOption option = (TextOption) data;
        if (option == null) {
            Intrinsics.checkNotNullParameter(option, "data");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setText(option.getText());
        // A disabled option hides the separator with INVISIBLE, so it still takes its space.
        // Both branches set the visibility because rows are reused.
        if (option.enabled) {
            final View separator = view.findViewById(ResourceIds.separator);
            Intrinsics.checkExpressionValueIsNotNull(separator, "view.separator");
            separator.setVisibility(View.VISIBLE);
        } else {
            final View separator2 = view.findViewById(ResourceIds.separator);
            Intrinsics.checkExpressionValueIsNotNull(separator2, "view.separator");
            separator2.setVisibility(View.INVISIBLE);
        }
        // Empty text hides the primary text with GONE, which removes its space as well.
        if (option.getText().length() == 0) {
            ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setVisibility(View.GONE);
        } else {
            ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setVisibility(View.VISIBLE);
        }
    }
}
