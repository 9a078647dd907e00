/*
 * Wraps every specialty of a result in an ItemWrapper, keeping the order, and passes the wrappers
 * to downstream. A non-empty filter also fills each wrapper's providers from the repository's
 * query for that filter and the specialty's id, so n specialties cost n queries before downstream
 * is called.
 */
package app.mapper;

import app.model.specialty.ItemWrapper;
import app.model.specialty.Specialty;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.callback.Callback;

public final class SpecialtyProvidersMapper<T> implements Callback<Specialty> {
    public final ProviderRepository repository;
    /**
     * Read for every specialty, so a null filter throws a NullPointerException.
     */
    public final String filter;
    public final Callback downstream;

    @Override
    public final void onResult(ArrayList<Specialty> it) {
        if (it != null) {
            ArrayList wrappers = new ArrayList();
            for (Specialty specialty : it) {
                ItemWrapper itemWrapper = new ItemWrapper(specialty);
                // Providers are only looked up when a filter is set.
                if (filter.length() > 0) {
                    ArrayList providers = ProviderRepository.access$queryProvidersByFilterAndSpecialty(repository, filter, specialty.getId());
                    // A null query result is rejected rather than stored.
                    if (providers != null) {
                        itemWrapper.providers = providers;
                    } else {
                        Intrinsics.checkNotNullParameter(providers, "<set-?>");
                        throw null;
                    }
                }
                wrappers.add(itemWrapper);
            }
            // Downstream is called once with all the wrappers, and an empty input gives an empty
            // list.
            if (downstream != null) downstream.onResult(wrappers);
            return;
        }
        // A null input list throws here, from checkNotNullParameter.
        Intrinsics.checkNotNullParameter(it, "it");
        throw null;
    }

    public SpecialtyProvidersMapper(ProviderRepository providerRepository, String filter, Callback downstream) {
        this.repository = providerRepository;
        this.filter = filter;
        this.downstream = downstream;
    }
}
