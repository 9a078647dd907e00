package actions;

import android.view.View;

import common.lib.ui.widget.list.ItemDelegate;

import org.prilenex.heartnow.R;

/**
 * The header to be displayed on the overview tab.
 * 
 */
public final class OverviewHeaderDelegate extends ItemDelegate {
    /**
     * The header to be displayed on the overview tab.
     * 
     */
    public OverviewHeaderDelegate() {
        super(R.layout.overview_header, OverviewHeaderData.class);
    }
    
    /**
     * Nothing is copied into the view. The header layout is fixed, so a null data or view only
     * ends in an exception.
     */
    @Override 
    public void bindView(Object prmData, View prmView, int prmPosition) {
        final View view = prmView;
        OverviewHeaderData data = (OverviewHeaderData) prmData;
        if (data == null) {
            j.i.b.c.a("data");
            throw null;
        }
        if (view == null) {
            j.i.b.c.a("view");
            throw null;
        }
    }
}
