package actions;

import android.view.View;

import common.lib.ui.widget.list.ItemDelegate;

import org.prilenex.heartnow.R;

/**
 * Header for the favorites tab.
 * 
 */
public final class FavoritesHeaderDelegate extends ItemDelegate {
    public FavoritesHeaderDelegate() {
        super(R.layout.favorites_header, FavoritesHeaderData.class);
    }
    
    /**
     * The layout is static, so binding only rejects null arguments.
     */
    @Override 
    public void bindView(Object data, View view, int position) {
        if ((FavoritesHeaderData) data == null) {
            j.i.b.c.a("data");
            throw null;
        }
        if (view == null) {
            // The message built here is just "view", the same as the plain literal used elsewhere.
            StringBuilder sb = new StringBuilder();
            sb.append("view");
            j.i.b.c.a(sb.toString());
            throw null;
        }
    }
}
