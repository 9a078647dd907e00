package app.mapper;

import app.model.specialty.ItemWrapper;
import app.model.specialty.Specialty;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.callback.Callback;

public final class ListingStatusMapper<T> implements Callback<Specialty> {
    public final ProviderRepository repository;
    public final String sourceName;
    public final Callback downstream;

    @Override
    public final void onResult(ArrayList<Specialty> it) {
        if (it != null) {
            ArrayList arrayList = new ArrayList();
            for (Specialty specialty : it) {
                ItemWrapper itemWrapper = new ItemWrapper(specialty);
                // Providers are only looked up when a source name is set.
                if ((sourceName.length() > 0 ? 1 : null) != null) {
                    ArrayList arrayList2 = ProviderRepository.access$queryProvidersByFilterAndSpecialty(repository, sourceName, specialty.getId());
                    // A null query result is rejected rather than stored.
                    if (arrayList2 != null) {
                        itemWrapper.providers = arrayList2;
                    } else {
                        Intrinsics.checkNotNullParameter(arrayList2, "<set-?>");
                        throw null;
                    }
                }
                arrayList.add(itemWrapper);
            }
            if (downstream != null) downstream.onResult(arrayList);
            return;
        }
        Intrinsics.checkNotNullParameter(it, "it");
        throw null;
    }

    public ListingStatusMapper(ProviderRepository providerRepository, String str, Callback downstream) {
        this.repository = providerRepository;
        this.sourceName = str;
        this.downstream = downstream;
    }
}
