/*
 * Binds OverviewItem data into the overview_item layout. The title, icon and subtitle resources
 * fill the row's text and image views, and a click anywhere on the row runs the item's action.
 */
package actions;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ids.ResourceIds;

import app.search.ItemAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.prilenex.heartnow.R;

/**
 * A list item representing an action.
 * 
 */
public final class OverviewItemDelegate extends ItemAdapter.Binder {
    /**
     * A list item representing an action.
     * 
     */
    public OverviewItemDelegate() {
        super(R.layout.overview_item, OverviewItem.class);
    }
    
    @Override 
    public void bind(Object data, View view, int position) {
        OverviewItem item = (OverviewItem) data;
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "data");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        ((AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setText(item.titleRes);
        ((AppCompatImageView) view.findViewById(ResourceIds.imageView)).setImageResource(item.iconRes);
        ((AppCompatTextView) view.findViewById(ResourceIds.secondaryText)).setText(item.subtitleRes);
        // A new listener is set on every bind. When the view is reused, it replaces the listener
        // from the row's previous item.
        view.setOnClickListener(new OverviewItemClickListener(item));
    }
}
