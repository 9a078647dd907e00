/*
 * Screen listing favorite providers in a recycler. The base class gets the layout, and
 * setupAdapter registers a header delegate and a provider-row delegate. loadItems fetches
 * favorites from the repository and gives the adapter a header followed by the providers, or
 * switches to a no-results view when there are none. A button handler returns to the main
 * activity, and view lookups are memoized in a map owned by the activity.
 */
package org.prilenex.heartnow.ui.activities;

import actions.RecyclerActivity;
import actions.FavoritesHeaderData;
import actions.FavoritesHeaderDelegate;

import adapters.ProviderListDelegate;

import app.callback.Callback;
import app.ids.ResourceIds;
import app.mapper.ProviderRepository;
import app.model.specialty.Provider;
import app.search.ItemAdapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.prilenex.heartnow.R;

public final class PRFavoritesActivity extends RecyclerActivity {
    /**
     * Created lazily on first lookup. A lookup that finds nothing stores null, so that id is
     * searched again on the next call.
     */
    public HashMap<Integer, View> viewCache;

    public PRFavoritesActivity() {
        super(R.layout.activity_favorites);
    }

    @Override
    public void setupAdapter(ItemAdapter adapter) {
        adapter.addDelegate(new FavoritesHeaderDelegate());
        adapter.addDelegate(new ProviderListDelegate(R.layout.favorite_list_item));
    }

    @Override
    public void loadItems() {
        ProviderRepository.companion.loadFavoriteProviders(new Callback<Provider>() {
            @Override
            public final void onResult(ArrayList<Provider> favorites) {
                // An empty result shows the no-results view and empties the list.
                ViewGroup noResultsContainer = (ConstraintLayout) findCachedViewById(ResourceIds.noResultsContainer);
                // favorites is used without a null check, so the callback has to deliver a list,
                // even if it is empty.
                if (favorites.size() > 0) {
                    // INVISIBLE instead of GONE keeps the container's space in the layout.
                    noResultsContainer.setVisibility(View.INVISIBLE);
                    ArrayList<Object> newList = new ArrayList<>();
                    // The header goes first, so a non-empty list always starts with it, followed
                    // by the favorites in the order the repository returned them.
                    newList.add(new FavoritesHeaderData());
                    newList.addAll(favorites);
                    ItemAdapter adapter = getAdapter();
                    if (adapter != null) {
                        adapter.setItems(newList);
                    }
                } else {
                    noResultsContainer.setVisibility(View.VISIBLE);
                    if (getAdapter() != null) {
                        getAdapter().setItems(new ArrayList<>());
                    }
                }
            }
        });
    }

    public final void onFindProvidersClicked(View view) {
        Intent intent = new Intent(getBaseContext(), PRMainActivity.class);
        // CLEAR_TOP removes activities stacked above an existing PRMainActivity in the task, so
        // the user goes back to it instead of adding another screen on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
