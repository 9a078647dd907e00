/*
 * Lists Location items for a main-number search. loadItems asks ProviderRepository to search
 * locations by this fragment's title and passes the parent's completion callback straight through.
 * ContactCell draws the rows and is registered after the parent's delegates. Tapping a Location
 * forwards it to the host activity, which must implement MainNumberSelectListener and is held from
 * onAttach to onDetach. Instances come from the static factory, and viewCache is emptied each time
 * the view is destroyed.
 */
package app.directory.ui;

import android.content.Context;

import java.util.HashMap;

import app.callback.Callback;
import app.mapper.ProviderRepository;
import app.model.specialty.ItemWrapper;
import app.model.specialty.Location;
import app.search.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class MainNumberFragment extends DataListFragment<Location> {

    public interface MainNumberSelectListener {
        void onMainNumberSelected(Location item);
    }

    public final static class MainNumberFragmentFactory {
        /**
         * The marker argument is ignored. The static block below creates the single shared
         * factory.
         */
        public MainNumberFragmentFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final MainNumberFragment newInstance() {
            return new MainNumberFragment();
        }
    }


    @Override
    public void reloadData() {
        // Here reloadData only empties viewCache and fetches nothing. onDestroyView calls it after
        // super, so cached views do not outlive the view.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        reloadData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * super.onAttach runs first. A context that is not a MainNumberSelectListener then throws a
     * RuntimeException naming it.
     */
    @Override
    public void onAttach(Context context) {
        if (context != null) {
            StringBuilder stringBuilder;
            super.onAttach(context);
            if (context instanceof MainNumberSelectListener) {
                this.listener = (MainNumberSelectListener) context;
                return;
            }
            stringBuilder = new StringBuilder();
            throw new RuntimeException(stringBuilder.append(context.toString()).append(" must implement ").append(String.valueOf(MainNumberSelectListener.class)).toString());
        }
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }

    @Override
    public void configureAdapter(ItemAdapter adapter) {
        if (adapter != null) {
            super.configureAdapter(adapter);
            // Added after super.configureAdapter, so ContactCell comes after any delegates the
            // parent registers.
            adapter.addDelegate(new ContactCell());
            return;
        }
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        throw null;
    }

    @Override
    public void loadItems(Callback<ItemWrapper<Location>> completion) {
        if (completion != null) {
            ProviderRepository.Companion companion = ProviderRepository.companion;
            // The fragment's title is the search text sent to the repository.
            String str = getTitle();
            companion.searchLocations(str, completion);
            return;
        }
        Intrinsics.checkNotNullParameter(completion, "completion");
        throw null;
    }

    @Override
    public void onItemClick(Object viewModel) {
        if (viewModel == null) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            throw null;
        }
        super.onItemClick(viewModel);
        // The parent's click handling always runs first. A click is forwarded only for a Location
        // item, while getActivity() is non-null and a listener is set.
        if (super.getActivity() != null && (viewModel instanceof Location)) {
            MainNumberSelectListener mainNumberSelectListener = this.listener;
            if (mainNumberSelectListener != null) {
                mainNumberSelectListener.onMainNumberSelected((Location) viewModel);
            }
        }
    }

    static {
        MainNumberFragmentFactory mainNumberFragmentFactory = new MainNumberFragmentFactory(null);
        factory = mainNumberFragmentFactory;
    }

    public static final MainNumberFragmentFactory factory;
    public MainNumberSelectListener listener;
    /**
     * Stays null until something assigns it; reloadData checks for null before clearing.
     */
    public HashMap viewCache;
}
