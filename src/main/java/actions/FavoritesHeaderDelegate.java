/*
 * Binds the favorites header row. It ties the favorites_header layout to FavoritesHeaderData items
 * in the item adapter. bind only checks that the data and the view are non-null, so the row shows
 * the layout exactly as inflated.
 */
package actions;

import android.view.View;

import app.search.ItemAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.prilenex.heartnow.R;

/**
 * Header for the favorites tab.
 * 
 */
public final class FavoritesHeaderDelegate extends ItemAdapter.Binder {
    public FavoritesHeaderDelegate() {
        super(R.layout.favorites_header, FavoritesHeaderData.class);
    }
    
    @Override 
    public void bind(Object data, View view, int position) {
        if ((FavoritesHeaderData) data == null) {
            Intrinsics.checkNotNullParameter(data, "data");
            throw null;
        }
        if (view == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("view");
            Intrinsics.checkNotNullParameter(view, sb.toString());
            throw null;
        }
    }
}
