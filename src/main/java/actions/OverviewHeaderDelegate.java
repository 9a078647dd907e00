package actions;

import android.view.View;

import app.search.ItemAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.prilenex.heartnow.R;

/**
 * The header to be displayed on the overview tab.
 * 
 */
public final class OverviewHeaderDelegate extends ItemAdapter.Binder {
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
    public void bind(Object prmData, View prmView, int prmPosition) {
        final View view = prmView;
        OverviewHeaderData data = (OverviewHeaderData) prmData;
        if (data == null) {
            Intrinsics.checkNotNullParameter(data, "data");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }
}
