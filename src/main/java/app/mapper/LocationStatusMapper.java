package app.mapper;

import app.model.specialty.ItemWrapper;
import app.model.specialty.Location;

import j.i.b.c;

import java.util.ArrayList;

import k.a.c.l;

public final class LocationStatusMapper<T> implements l<Location> {
    public final ProviderRepository repository;
    public final String sourceName;
    public final l downstream;

    @Override
    public final void a(ArrayList<Location> it) {
        if (it != null) {
            ArrayList arrayList = new ArrayList();
            for (Location location : it) {
                ItemWrapper itemWrapper = new ItemWrapper(location);
                // Providers are only looked up when a source name is set.
                if ((sourceName.length() > 0 ? 1 : null) != null) {
                    ArrayList arrayList2 = ProviderRepository.queryProvidersByFilterAndLocation(repository, sourceName, location.getId());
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

    public LocationStatusMapper(ProviderRepository providerRepository, String str, l downstream) {
        this.repository = providerRepository;
        this.sourceName = str;
        this.downstream = downstream;
    }
}
