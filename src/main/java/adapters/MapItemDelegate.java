/*
 * Ties the map_item layout to LocationList items and supplies a MapViewHolder instead of the
 * adapter's default holder. The holder does the map work; bind here only checks that the data and
 * the view are non-null.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.LocationList;

import app.search.ItemAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.prilenex.heartnow.R;

/**
 * Displays a map of a list of locations.
 * 
 */
public final class MapItemDelegate extends ItemAdapter.Binder {
    /**
     * Displays a map of a list of locations.
     * 
     */
    public MapItemDelegate() {
        super(R.layout.map_item, LocationList.class);
    }
    
    @Override 
    public void bind(Object data, View view, int position) {
        if ((LocationList) data == null) {
            Intrinsics.checkNotNullParameter(data, "data");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }
    
    @Override 
    public RecyclerView.ViewHolder createViewHolder(View parent) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        // The same view is passed as both constructor arguments, and the holder builds itself from
        // the second one.
        return new MapViewHolder(parent, parent);
    }
}
