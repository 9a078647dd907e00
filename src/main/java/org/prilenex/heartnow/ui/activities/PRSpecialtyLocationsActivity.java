/*
 * Lists the locations that offer one specialty: a map row covering all of them, a "locations"
 * header, then one row per location with spacer rows between them. onCreate stores the specialty
 * id from the Intent. loadItems passes that id to ProviderRepository with a Callback that builds
 * the rows from the returned list and replaces the adapter's items. setupAdapter registers a
 * delegate for each row kind, and findCachedViewById memoizes view lookups.
 */
package org.prilenex.heartnow.ui.activities;

import app.mapper.ProviderRepository;
import app.model.specialty.Location;
import app.model.specialty.Specialty;
import adapters.LocationDetailDelegate;
import adapters.MapItemDelegate;
import adapters.SeparatedTextDelegate;
import app.model.LocationList;
import app.model.TextOption;
import actions.RecyclerActivity;
import app.search.ItemAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.Callback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.prilenex.heartnow.R;

public final class PRSpecialtyLocationsActivity extends RecyclerActivity {
    public static final Companion Companion = new Companion(null);
    public static final String EXTRA_SPECIALTY_ID = "ExtraSpecialtyId";
    /**
     * Stays null until onCreate finds the extra, and loadItems does nothing while it is null.
     */
    public Integer specialtyId;
    public HashMap viewCache;

    public PRSpecialtyLocationsActivity() {
        super();
    }

    // Looks a view up by id once and caches it.
    @Override
    public View findCachedViewById(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this.viewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    @Override
    public void loadItems() {
        if (this.specialtyId != null) {
            ItemAdapter adapter = getAdapter();
            // Fetches only into an empty adapter, so a repeated loadItems call after the list is
            // filled does not reload.
            if (adapter != null && adapter.getItemCount() == 0) {
                ProviderRepository.Companion companion = ProviderRepository.companion;
                Integer num = this.specialtyId;
                if (num != null) {
                    companion.loadLocationsBySpecialty(num.intValue(), new Callback<Location>() {
                        @Override
                        public final void onResult(ArrayList<Location> list) {
                            Intrinsics.checkParameterIsNotNull(list, "it");
                            ArrayList<Object> items = new ArrayList<>();
                            // The first row wraps the whole location list and comes before the
                            // header.
                            items.add(new LocationList(list));
                            String string = PRSpecialtyLocationsActivity.this.getString(R.string.locations);
                            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.locations)");
                            items.add(new TextOption(string, false));
                            // Each location is followed by a spacer TextOption with empty text.
                            // With 3 locations the result is map, header, L1, spacer, L2, spacer,
                            // L3: 7 rows once the trailing spacer is removed. With none it is just
                            // map and header.
                            for (Location location : list) {
                                items.add(location);
                                items.add(new TextOption("", true));
                            }
                            // Drop the separator after the last location, if there is one.
                            if (!list.isEmpty()) {
                                items.remove(items.size() - 1);
                            }
                            // The adapter is fetched again when the result arrives; if it is null,
                            // the built rows are discarded.
                            ItemAdapter currentAdapter = PRSpecialtyLocationsActivity.this.getAdapter();
                            if (currentAdapter != null) {
                                currentAdapter.setItems(items);
                            }
                        }
                    });
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (getIntent().hasExtra(EXTRA_SPECIALTY_ID)) {
            // A present extra always sets specialtyId, even when getIntExtra falls back to -1
            // because the value is not an int.
            this.specialtyId = Integer.valueOf(getIntent().getIntExtra(EXTRA_SPECIALTY_ID, -1));
        }
    }

    @Override
    public void setupAdapter(ItemAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        // The header and spacer rows share SeparatedTextDelegate. LocationDetailDelegate receives
        // this activity.
        adapter.addDelegate(new MapItemDelegate());
        adapter.addDelegate(new SeparatedTextDelegate(R.layout.text_section_header_white));
        adapter.addDelegate(new LocationDetailDelegate(this));
    }

    public static final class Companion {
        public final Bundle createArguments(Specialty specialty) {
            Intrinsics.checkParameterIsNotNull(specialty, "specialty");
            Bundle bundle = new Bundle();
            // The key string is the same as PRSpecialtyDetailActivity's EXTRA_SPECIALTY_ID, so
            // each screen reads the id carried by the other's bundle.
            bundle.putInt(PRSpecialtyLocationsActivity.EXTRA_SPECIALTY_ID, specialty.getId());
            return bundle;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
