package app.mapper;

import app.model.specialty.ItemWrapper;
import app.model.specialty.Specialty;

import j.i.b.c;

import java.util.ArrayList;

import k.a.c.l;

public final class ListingStatusMapper<T> implements l<Specialty> {
    public final ProviderRepository repository;
    public final String sourceName;
    public final l downstream;

    @Override
    public final void a(ArrayList<Specialty> it) {
        if (it != null) {
            ArrayList arrayList = new ArrayList();
            for (Specialty specialty : it) {
                ItemWrapper itemWrapper = new ItemWrapper(specialty);
                // Providers are only looked up when a source name is set.
                if ((sourceName.length() > 0 ? 1 : null) != null) {
                    ArrayList arrayList2 = ProviderRepository.queryProvidersByFilterAndSpecialty(repository, sourceName, specialty.getId());
                    // A null query result is rejected rather than stored.
                    if (arrayList2 != null) {
                        itemWrapper.providers = arrayList2;
                    } else {
                        c.a("<set-?>");
                        throw null;
                    }
                }
                arrayList.add(itemWrapper);
            }
            l.a(downstream, arrayList);
            return;
        }
        c.a("it");
        throw null;
    }

    public ListingStatusMapper(ProviderRepository providerRepository, String str, l downstream) {
        this.repository = providerRepository;
        this.sourceName = str;
        this.downstream = downstream;
    }
}
