package org.prilenex.heartnow.ui.core;

import android.content.Context;
import android.util.AttributeSet;

import app.ids.ResourceIds;
import app.search.SearchBar;

import org.prilenex.heartnow.R;

/**
 * The directory's search bar. Its layout holds the searchInputBox field and the
 * cardBackgroundWidth guideline that BaseTabFragment moves.
 */
public final class PRSearchBar extends SearchBar {
    public PRSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.pr_search_bar, ResourceIds.searchInputBox);
    }
}
