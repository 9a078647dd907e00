/*
 * Three-tab directory screen that maps tab positions to a name search list, a specialty list and a
 * main-number list. It opens on a tab index read from its arguments. onCreate copies the index
 * into initialIndex, which getDefaultTabIndex reports to the base class. With no arguments at all,
 * the index stays 1, the specialty tab.
 */
package app.directory.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.prilenex.heartnow.R;
import org.prilenex.heartnow.ui.core.PRHeaderButtonBar;

public final class DirectoryTabsFragment extends BaseTabFragment {
    public HashMap viewCache;

    public static final Companion Companion = new Companion(null);
    /**
     * The value 1 applies only when there are no arguments. Arguments that lack the key give 0
     * through getInt.
     */
    public int initialIndex = 1;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.initialIndex = arguments.getInt("initial_index");
        }
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getDefaultTabIndex() {
        return this.initialIndex;
    }

    @Override
    public int getSearchBarVisibility() {
        // Returns 0, the value of View.VISIBLE.
        return 0;
    }

    @Override
    public void setupHeaderButtons(PRHeaderButtonBar bar) {
        if (bar != null) {
            bar.addButton(R.string.directory_tab_name, -1);
        }
        if (bar != null) {
            bar.addButton(R.string.directory_tab_specialty, -1);
        }
        if (bar != null) {
            bar.addButton(R.string.directory_tab_location, -1);
        }
    }

    @Override
    public Fragment createTab(int i) {
        // Positions 0, 1 and 2 map to name, specialty and location. Any other position returns
        // null, so no fragment is built for it.
        if (i == 0) {
            return StringListFragment.Companion.create();
        }
        if (i == 1) {
            return SpecialtyListFragment.Companion.create();
        }
        if (i == 2) {
            return MainNumberFragment.factory.newInstance();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Sets the starting tab. For example, create(2) opens on the location tab built by
         * MainNumberFragment.factory.
         */
        public final DirectoryTabsFragment create(int initialIndex) {
            DirectoryTabsFragment directoryTabsFragment = new DirectoryTabsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("initial_index", initialIndex);
            directoryTabsFragment.setArguments(bundle);
            return directoryTabsFragment;
        }
    }
}
