package actions;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ids.ResourceIds;

import common.lib.ui.widget.list.ItemDelegate;

import org.prilenex.heartnow.R;

/**
 * A list item representing an action.
 * 
 */
public final class OverviewItemDelegate extends ItemDelegate {
    /**
     * A list item representing an action.
     * 
     */
    public OverviewItemDelegate() {
        super(R.layout.overview_item, OverviewItem.class);
    }
    
    @Override 
    public void bindView(Object data, View view, int position) {
        OverviewItem item = (OverviewItem) data;
        if (item == null) {
            j.i.b.c.a("data");
            throw null;
        }
        if (view == null) {
            j.i.b.c.a("view");
            throw null;
        }
        ((AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setText(item.titleRes);
        ((AppCompatImageView) view.findViewById(ResourceIds.imageView)).setImageResource(item.iconRes);
        ((AppCompatTextView) view.findViewById(ResourceIds.secondaryText)).setText(item.subtitleRes);
        // Every bind sets a new listener, which replaces the one a recycled row kept from its
        // previous item.
        view.setOnClickListener(new OverviewItemClickListener(item));
    }
}
