/*
 * Slide-in overflow menu built on RecyclerFragment. Its list holds three ActionItem rows, each
 * carrying a function that onItemClick invokes. refreshData builds the rows and hands them to the
 * adapter, where OverflowNavItem draws them. onCreateView fades in a dimming dismiss view and
 * fills the version label. Tapping the dismiss view fades it out and removes this fragment through
 * the activity's fragment manager with a slide-out animation. viewCache memoizes view lookups by
 * id and is cleared when the view is destroyed.
 */
package app.directory.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;

import org.prilenex.heartnow.R;
import org.prilenex.heartnow.ui.activities.PRFavoritesActivity;
import org.prilenex.heartnow.ui.activities.PROverviewActivity;

import app.core.DeviceInfo;
import app.ids.ResourceIds;
import app.mapper.ProviderRepository;
import app.resources.AppResources;
import app.search.ItemAdapter;
import app.search.nav.NavLauncher;
import app.util.DataUtils;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OverflowNavFragment extends RecyclerFragment {

    public static final class OverflowFragmentFactory {
        /**
         * The marker argument is ignored; the static block creates the one shared factory.
         */
        public OverflowFragmentFactory(DefaultConstructorMarker marker) {
        }

        public final OverflowNavFragment newInstance() {
            return new OverflowNavFragment();
        }
    }

    @Override
    public void reloadData() {
        // Only clears the view lookup cache; the menu rows are rebuilt by refreshData, not here.
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Items appear in the order added: overview, favorites, terms. Each action does nothing while
     * getActivity() returns null.
     */
    @Override
    public void refreshData() {
        ArrayList items = new ArrayList();

        // Each action returns Unit.INSTANCE because it is a Kotlin function type; onItemClick
        // discards the result.
        items.add(new ActionItem(R.string.overflow_overview, R.drawable.ic_launcher_background, () -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                NavLauncher.launchActivityModal(activity, PROverviewActivity.class, 0, 0, null);
            }
            return Unit.INSTANCE;
        }));
        items.add(new ActionItem(R.string.overflow_favorites, R.drawable.favorite, () -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                NavLauncher.launchActivityModal(activity, PRFavoritesActivity.class, 0, 0, null);
            }
            return Unit.INSTANCE;
        }));
        items.add(new ActionItem(R.string.overflow_terms, R.drawable.info_circle, () -> {
            FragmentActivity activity;
            ProviderRepository.Companion companion = ProviderRepository.companion;
            AppResources.AppResourcesHelper helper = AppResources.helper;
            helper.getTermsUrl();
            // The link comes from the repository setting "terms_url". When that setting is null,
            // tapping the row does nothing.
            String tryUrl = companion.getSettingValue("terms_url");
            if (tryUrl != null) {
                activity = getActivity();
                if (activity != null) {
                    DataUtils.openUrl(activity, tryUrl);
                }
            }
            return Unit.INSTANCE;
        }));

        // If no adapter is set yet, the rows built here are dropped and nothing keeps them for
        // later.
        ItemAdapter itemAdapter = adapter;
        if (itemAdapter != null) {
            itemAdapter.setItems(items);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        TextView textView;
        String inflaterName = "inflater";
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, inflaterName);
            throw null;
        }
        // The root may be null, so each block below checks it before looking up child views.
        root = super.onCreateView(inflater, container, savedInstanceState);
        if (root != null) {
            View dismissView = root.findViewById(R.id.dismissView);
            if (dismissView != null) {
                dismissView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View oView) {
                        int key1 = ResourceIds.dismissView;
                        View overflowNavView;

                        // Finds the dismiss view through the view cache
                        if (OverflowNavFragment.this.viewCache == null) {
                            OverflowNavFragment.this.viewCache = new HashMap();
                        }
                        // The cache is keyed by view id. A miss while getView() is null stores
                        // nothing, so the next click looks the view up again.
                        overflowNavView = (View) OverflowNavFragment.this.viewCache.get(Integer.valueOf(key1));
                        if (overflowNavView == null) {
                            View fragmentView = OverflowNavFragment.this.getView();
                            if (fragmentView != null) {
                                overflowNavView = fragmentView.findViewById(key1);
                                OverflowNavFragment.this.viewCache.put(Integer.valueOf(key1), overflowNavView);
                            } else {
                                overflowNavView = null;
                            }
                        }
                        ObjectAnimator oa = ObjectAnimator.ofFloat(overflowNavView, "alpha", 0f);
                        Intrinsics.checkExpressionValueIsNotNull(oa, "oa");

                        oa.setDuration(100);
                        oa.start();

                        FragmentActivity activity = OverflowNavFragment.this.getActivity();
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                            // The removal goes through the activity's fragment manager, so this
                            // fragment must have been added there. setCustomAnimations comes
                            // before remove so that slide_out_left applies to this removal.
                            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                            Intrinsics.checkExpressionValueIsNotNull(transaction, "it.supportFragmentManager.beginTransaction()");
                            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
                            transaction.remove(OverflowNavFragment.this);
                            // commit schedules the transaction rather than running it at once, so
                            // the 100 ms fade starts while the removal is still pending.
                            transaction.commit();
                        }
                    }
                });

                // The view starts fully transparent and fades to 0.3 over 500 ms after a 200 ms
                // delay, so the dimmed backdrop settles at 0.3 about 700 ms after the view is
                // created.
                dismissView.setAlpha(0f);
                ObjectAnimator oa = ObjectAnimator.ofFloat(dismissView, "alpha", 0.3f);
                Intrinsics.checkExpressionValueIsNotNull(oa, "oa");

                oa.setDuration(500);
                oa.setStartDelay(200);
                oa.start();
            }
        }
        if (root != null) {
            textView = (AppCompatTextView) root.findViewById(R.id.versionLabel);
            if (textView != null) {
                AppResources.AppResourcesHelper resources = AppResources.helper;
                int resId = R.string.version_format;
                // This text is only the message for the null check that follows; a null app
                // version throws there.
                String versionCheck = "DeviceInfo.getAppVersion(context)";
                String appVersion = DeviceInfo.getAppVersion(getContext());
                Intrinsics.checkExpressionValueIsNotNull(appVersion, versionCheck);

                // A null formatted string leaves the label empty rather than showing the raw
                // version.
                String versionText = resources.getResourceStringWithArg(resId, appVersion);
                if (versionText != null) {

                    textView.setText(versionText);
                } else {
                    versionText = "";
                    textView.setText(versionText);
                }
            }
        }
        return root;
    }

    @Override
    public void configureAdapter(ItemAdapter adapter) {
        if (adapter != null) {
            adapter.addDelegate(new OverflowNavItem());
        } else {
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        reloadData();
    }

    @Override
    public void onItemClick(Object viewModel) {
        // Only ActionItem rows run an action. Other items are ignored, and super.onItemClick is
        // not called.
        if (viewModel != null) {
            if (viewModel instanceof ActionItem) {
                ((ActionItem) viewModel).action.invoke();
            }
            return;
        } else {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            throw null;
        }
    }

    public OverflowNavFragment() {
        // The layout id goes to RecyclerFragment, which inflates it in super.onCreateView.
        super(R.layout.fragment_overflow_nav);
    }

    static {
        final OverflowFragmentFactory instance = new OverflowFragmentFactory(null);
        factory = instance;
    }

    public static final OverflowFragmentFactory factory;
    /**
     * Created on the first dismiss click, and emptied again by reloadData.
     */
    public HashMap viewCache;
}
