/*
 * Provider name search list. loadItems sends the term from getTitle to
 * ProviderRepository.searchProvidersByName and lets the repository call the base class's
 * completion directly. configureAdapter adds a ProviderSectionHeader delegate after the base
 * delegates.
 */
package app.directory.ui;

import java.util.HashMap;

import app.mapper.ProviderRepository;
import app.model.specialty.ItemWrapper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.callback.Callback;
import app.search.ItemAdapter;

public final class StringListFragment extends DataListFragment<String> {
    public HashMap viewCache;

    public static final Companion Companion = new Companion(null);

    @Override
    public void loadItems(Callback<ItemWrapper<String>> completion) {
        if (completion != null) {
            // The completion is handed over as it is, so the base class gets ItemWrapper<String>
            // results exactly as the repository delivers them, without reshaping.
            ProviderRepository.companion.searchProvidersByName(getTitle(), completion);
        } else {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
    }

    @Override
    public void configureAdapter(ItemAdapter recyclerAdapter) {
        if (recyclerAdapter != null) {
            super.configureAdapter(recyclerAdapter);
            recyclerAdapter.addDelegate(new ProviderSectionHeader());
            return;
        }
        Intrinsics.checkNotNullParameter(recyclerAdapter, "adapter");
        throw null;
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public final StringListFragment create() {
            return new StringListFragment();
        }
    }
}
