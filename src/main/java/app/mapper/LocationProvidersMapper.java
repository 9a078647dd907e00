/*
 * Turns each location of a query result into an ItemWrapper, keeping the order, and hands the new
 * list to downstream. When filter is non-empty, each wrapper also gets the repository's providers
 * for that filter and the location's id, one query per location.
 */
package app.mapper;

import app.model.specialty.ItemWrapper;
import app.model.specialty.Location;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.callback.Callback;

public final class LocationProvidersMapper<T> implements Callback<Location> {
    public final ProviderRepository repository;
    /**
     * Must not be null, because filter.length() is read for every location.
     */
    public final String filter;
    public final Callback downstream;

    @Override
    public final void onResult(ArrayList<Location> it) {
        if (it != null) {
            ArrayList wrappers = new ArrayList();
            for (Location location : it) {
                ItemWrapper itemWrapper = new ItemWrapper(location);
                // Providers are only looked up when a filter is set.
                if (filter.length() > 0) {
                    ArrayList providers = ProviderRepository.access$queryProvidersByFilterAndLocation(repository, filter, location.getId());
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
            // With an empty input list, downstream still receives an empty list.
            if (downstream != null) downstream.onResult(wrappers);
            return;
        }
        // A null input list throws here, from checkNotNullParameter.
        Intrinsics.checkNotNullParameter(it, "it");
        throw null;
    }

    public LocationProvidersMapper(ProviderRepository providerRepository, String filter, Callback downstream) {
        this.repository = providerRepository;
        this.filter = filter;
        this.downstream = downstream;
    }
}
