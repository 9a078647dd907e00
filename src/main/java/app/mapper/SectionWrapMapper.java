package app.mapper;

import app.model.specialty.Provider;

import j.i.b.c;

import java.util.ArrayList;

import k.a.c.l;

public final class SectionWrapMapper<T> implements l<Provider> {
    public final ProviderRepository repository;
    public final l downstream;

    @Override
    public final void a(ArrayList<Provider> it) {
        if (it != null) {
            l.a(downstream, ProviderRepository.groupByLetter(repository, it));
        } else {
            c.a("it");
            throw null;
        }
    }

    public SectionWrapMapper(ProviderRepository providerRepository, l downstream) {
        this.repository = providerRepository;
        this.downstream = downstream;

    }
}
