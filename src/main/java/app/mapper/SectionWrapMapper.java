/*
 * Takes a list of Provider objects and passes it, with the stored repository, to
 * ProviderRepository.access$groupByLetter, then hands whatever that returns to the downstream
 * callback. With a null downstream the repository is never called and the result is dropped. A
 * null list ends in an exception.
 */
package app.mapper;

import app.model.specialty.Provider;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.callback.Callback;

public final class SectionWrapMapper<T> implements Callback<Provider> {
    public final ProviderRepository repository;
    public final Callback downstream;

    @Override
    public final void onResult(ArrayList<Provider> it) {
        if (it != null) {
            if (downstream != null) downstream.onResult(ProviderRepository.access$groupByLetter(repository, it));
        } else {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
    }

    public SectionWrapMapper(ProviderRepository providerRepository, Callback downstream) {
        this.repository = providerRepository;
        this.downstream = downstream;

    }
}
