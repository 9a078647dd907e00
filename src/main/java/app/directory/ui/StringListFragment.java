package app.directory.ui;

import java.util.HashMap;

import app.mapper.ProviderRepository;
import app.model.specialty.ItemWrapper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import toolkit.android.callbacks.ListCallback;
import toolkit.android.ui.recycler.RecyclerAdapter;

/**
 * Provider name search. The fragment's title is the search term.
 */
public final class StringListFragment extends DataListFragment<String> {
    public HashMap viewCache;

    public static final Companion Companion = new Companion(null);

    @Override
    public void loadItems(ListCallback<ItemWrapper<String>> completion) {
        if (completion != null) {
            // Results go to the completion unchanged, so the base list handling shows them.
            ProviderRepository.companion.searchProvidersByName(this.title, completion);
        } else {
            Intrinsics.throwParameterIsNullException("completion");
            throw null;
        }
    }

    @Override
    public void configureAdapter(RecyclerAdapter recyclerAdapter) {
        if (recyclerAdapter != null) {
            // The base delegates stay registered, and this adds the provider section header type.
            super.configureAdapter(recyclerAdapter);
            recyclerAdapter.register(new ProviderSectionHeader());
            return;
        }
        Intrinsics.throwParameterIsNullException("adapter");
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
