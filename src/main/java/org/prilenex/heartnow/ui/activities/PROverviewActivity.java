/*
 * Shows a fixed overview list: a header, then three titled sections (clinical care, prevention and
 * wellness, research and innovation), each with one card whose tap runs an OverviewAction.
 * setupAdapter registers a delegate for each row kind. loadItems builds the rows in display order
 * and hands them to the adapter returned by getAdapter; when that adapter is null, the built list
 * is discarded. findCachedViewById memoizes view lookups in viewCache.
 */
package org.prilenex.heartnow.ui.activities;

import adapters.SeparatedTextDelegate;
import app.model.TextOption;
import actions.OverviewHeaderData;
import actions.OverviewHeaderDelegate;
import actions.OverviewItem;
import actions.OverviewItemDelegate;
import actions.RecyclerActivity;
import app.search.ItemAdapter;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.prilenex.heartnow.R;

public final class PROverviewActivity extends RecyclerActivity {
    /**
     * Maps each view id to its View. It stays null until findCachedViewById first runs.
     */
    public HashMap viewCache;

    public PROverviewActivity() {
        super();
    }

    /**
     * Registers one delegate for each item type that loadItems builds: OverviewHeaderData, TextOption
     * and OverviewItem.
     */
    @Override
    public void setupAdapter(ItemAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        adapter.addDelegate(new OverviewHeaderDelegate());
        adapter.addDelegate(new SeparatedTextDelegate(R.layout.text_section_header_white));
        adapter.addDelegate(new OverviewItemDelegate());
    }

    @Override
    public void loadItems() {
        // List order is display order: the header, then for each section a title TextOption
        // followed by its OverviewItem card.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new OverviewHeaderData());
        String string = getString(R.string.overview_clinical_care_title);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.overview_clinical_care_title)");
        arrayList.add(new TextOption(string, true));
        // The action's index 0 makes this card return to PRMainActivity.
        arrayList.add(new OverviewItem(R.string.overview_clinical_care_about, R.drawable.overview_clinical_care, R.string.overview_clinical_care_cta, new OverviewAction(0, this)));
        String string2 = getString(R.string.overview_prevention_wellness_title);
        Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.overv…revention_wellness_title)");
        arrayList.add(new TextOption(string2, true));
        // Index 1 opens the prevention and wellness URL from settings. Both link cards share the
        // overview_link drawable.
        arrayList.add(new OverviewItem(R.string.overview_prevention_wellness_about, R.drawable.overview_link, R.string.overview_prevention_wellness_cta, new OverviewAction(1, this)));
        String string3 = getString(R.string.overview_research_innovation_title);
        Intrinsics.checkExpressionValueIsNotNull(string3, "getString(R.string.overv…esearch_innovation_title)");
        arrayList.add(new TextOption(string3, true));
        arrayList.add(new OverviewItem(R.string.overview_research_innovation_about, R.drawable.overview_link, R.string.overview_research_innovation_cta, new OverviewAction(2, this)));
        ItemAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.setItems(arrayList);
        }
    }

    // Looks a view up by id once and caches it.
    @Override
    public View findCachedViewById(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null result from an earlier miss is stored too, so a missing id is looked up again on
        // every call.
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this.viewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }
}
