/*
 * Specialty list whose layout depends on the search term from getTitle. With an empty term, it
 * wraps each result in a SpecialtyItem, switches to a three-column grid and fills the adapter
 * directly, never using the completion callback. With any other term, it switches to a vertical
 * list and passes the results to the completion that DataListFragment provides. Taps on either
 * item kind go to the host Context, which must implement Listener. onAttach stores that host and
 * onDetach clears it.
 */
package app.directory.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import adapters.ThumbnailItemDelegate;
import app.mapper.ProviderRepository;
import app.model.specialty.ItemWrapper;
import app.model.specialty.Specialty;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.prilenex.heartnow.R;
import app.callback.Callback;
import app.search.ItemAdapter;

public final class SpecialtyListFragment extends DataListFragment<Specialty> {
    public HashMap viewCache;

    public static final Companion Companion = new Companion(null);
    /**
     * Set in onAttach and cleared in onDetach, so taps that arrive while detached are dropped.
     */
    public Listener listener;

    /**
     * Host contract: onAttach throws if the attaching Context does not implement it.
     */
    public interface Listener {
        void onSpecialtyListItemSelected(Specialty specialty);
    }

    @Override
    public void loadItems(final Callback<ItemWrapper<Specialty>> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        } else if (getTitle().length() == 0) {
            // Without a search term all specialties are shown as a grid
            ProviderRepository.companion.searchSpecialties(getTitle(), new Callback<ItemWrapper<Specialty>>() {
                @Override
                public final void onResult(ArrayList<ItemWrapper<Specialty>> list) {
                    if (list != null) {
                        ArrayList<Object> items = new ArrayList<>();
                        for (ItemWrapper<Specialty> wrapper : list) {
                            // For example, 12 result wrappers give 12 SpecialtyItem cells, laid
                            // out as four rows of three.
                            items.add(new SpecialtyItem(wrapper.value));
                        }
                        SpecialtyListFragment specialtyListFragment = SpecialtyListFragment.this;
                        RecyclerView recyclerView = specialtyListFragment.recyclerView;
                        if (recyclerView != null) {
                            // The layout manager is replaced on every load, so moving between an
                            // empty and a non-empty term switches between grid and list.
                            recyclerView.setLayoutManager(new GridLayoutManager(specialtyListFragment.getContext(), 3));
                        }
                        ItemAdapter recyclerAdapter = SpecialtyListFragment.this.adapter;
                        if (recyclerAdapter != null) {
                            // Items go straight to the adapter. The completion passed to loadItems
                            // is never called on this path.
                            recyclerAdapter.setItems(items);
                            return;
                        }
                        return;
                    }
                    Intrinsics.checkNotNullParameter(list, "it");
                    throw null;
                }
            });
        } else {
            ProviderRepository.companion.searchSpecialties(getTitle(), new Callback<ItemWrapper<Specialty>>() {
                @Override
                public final void onResult(ArrayList<ItemWrapper<Specialty>> list) {
                    if (list != null) {
                        SpecialtyListFragment specialtyListFragment = SpecialtyListFragment.this;
                        RecyclerView recyclerView = specialtyListFragment.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(specialtyListFragment.getContext()));
                        }
                        // Results reach the base class unchanged through completion, after the
                        // list layout is in place.
                        completion.onResult(list);
                        return;
                    }
                    Intrinsics.checkNotNullParameter(list, "it");
                    throw null;
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onAttach(Context context) {
        if (context != null) {
            super.onAttach(context);
            if (context instanceof Listener) {
                this.listener = (Listener) context;
                return;
            }
            // The message holds the context's string form and the Listener class, so the failing
            // host is named.
            StringBuilder sb = new StringBuilder();
            sb.append(context.toString());
            sb.append(" must implement ");
            sb.append(String.valueOf(Listener.class));
            throw new RuntimeException(sb.toString());
        }
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }

    @Override
    public void onItemClick(Object obj) {
        if (obj != null) {
            super.onItemClick(obj);
            // Taps are ignored while the fragment has no activity.
            if (getActivity() != null) {
                if (obj instanceof Specialty) {
                    Listener listener2 = this.listener;
                    if (listener2 != null) {
                        listener2.onSpecialtyListItemSelected((Specialty) obj);
                    }
                }
                // A raw Specialty and a grid SpecialtyItem lead to the same listener call; a
                // SpecialtyItem is first unwrapped to its specialty.
                if (obj instanceof SpecialtyItem) {
                    Listener listener3 = this.listener;
                    if (listener3 != null) {
                        listener3.onSpecialtyListItemSelected(((SpecialtyItem) obj).specialty);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(obj, "viewModel");
        throw null;
    }

    @Override
    public void configureAdapter(ItemAdapter recyclerAdapter) {
        if (recyclerAdapter != null) {
            // The base class registers its delegates first. Then come a thumbnail delegate using
            // the icon-label row layout and SpecialtyGridItem.
            super.configureAdapter(recyclerAdapter);
            recyclerAdapter.addDelegate(new ThumbnailItemDelegate(R.layout.list_item_icon_label));
            recyclerAdapter.addDelegate(new SpecialtyGridItem());
            return;
        }
        Intrinsics.checkNotNullParameter(recyclerAdapter, "adapter");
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

        public final SpecialtyListFragment create() {
            return new SpecialtyListFragment();
        }
    }
}
