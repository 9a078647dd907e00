package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.LocationList;

import common.lib.ui.widget.list.ItemDelegate;

import org.prilenex.heartnow.R;

/**
 * Displays a map of a list of locations.
 * 
 */
public final class MapItemDelegate extends ItemDelegate {
    /**
     * Displays a map of a list of locations.
     * 
     */
    public MapItemDelegate() {
        super(R.layout.map_item, LocationList.class);
    }
    
    @Override 
    public void bindView(Object data, View view, int position) {
        if ((LocationList) data == null) {
            j.i.b.c.a("data");
            throw null;
        }
        if (view == null) {
            j.i.b.c.a("view");
            throw null;
        }
    }
    
    @Override 
    public RecyclerView.ViewHolder createViewHolder(View parent) {
        if (parent == null) {
            j.i.b.c.a("parent");
            throw null;
        }
        // The parent is passed twice; MapViewHolder uses only its second argument as the item
        // view.
        return new MapViewHolder(parent, parent);
    }
}
