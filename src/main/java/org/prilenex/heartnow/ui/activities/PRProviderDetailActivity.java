/*
 * Pages through provider details, one provider per page, in a ViewPager, and titles the screen
 * with the current position, such as "3 of 7". Companion.createArguments turns a provider list and
 * the chosen provider into a Bundle of ids and a start index. onCreate reads those two extras back
 * from the launching Intent, fills providerIdList and gives the pager a ProviderPagerAdapter that
 * builds a ProviderDetailFragment for each id. A page-change listener, together with one direct
 * call at startup, keeps the title in step with the visible page.
 */
package org.prilenex.heartnow.ui.activities;

import app.ids.ResourceIds;
import app.model.specialty.Provider;
import app.directory.ui.ProviderDetailFragment;
import app.search.nav.NavLauncher;
import kit.android.util.Permissions;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.DataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.prilenex.heartnow.R;

public final class PRProviderDetailActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    public static final String EXTRA_PROVIDER_ID_LIST = "ExtraProviderIdList";
    public static final String EXTRA_SELECTED_PROVIDER_INDEX = "ExtraSelectedProviderIndex";
    /**
     * Holds the provider ids in page order. The pager adapter reads this list directly, so
     * onCreate fills it before attaching the adapter.
     */
    public ArrayList<Integer> providerIdList = new ArrayList<>();
    /**
     * The page to show first, taken from the extra; it defaults to 0 when the extra is absent.
     */
    public int selectedIndex;
    public HashMap viewCache;

    /**
     * Serves pages from the enclosing activity's providerIdList, using that activity's support
     * fragment manager.
     */
    public final class ProviderPagerAdapter extends FragmentPagerAdapter {
        public ProviderPagerAdapter() {
            super(PRProviderDetailActivity.this.getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return PRProviderDetailActivity.this.providerIdList.size();
        }

        @Override
        public Fragment getItem(int i2) {
            ProviderDetailFragment.Companion companion = ProviderDetailFragment.Companion;
            Object obj = PRProviderDetailActivity.this.providerIdList.get(i2);
            Intrinsics.checkExpressionValueIsNotNull(obj, "providerList[position]");
            // Each page gets a new ProviderDetailFragment built only from the provider id at that
            // position.
            return companion.newInstance(((Number) obj).intValue());
        }
    }

    public final void onCloseClicked(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        NavLauncher.close(this, null, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Permissions.onRequestResult(this, requestCode, permissions, grantResults);
    }

    // Looks a view up by id once and caches it.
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

    /**
     * Shows a 1-based position out of the total: page index 2 with 5 ids gives "3 of 5".
     */
    public final void updateTitle(int i2) {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedViewById(ResourceIds.titleLabel);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "titleLabel");
        Locale locale = Locale.US;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
        // Locale.US keeps the digits in ASCII whatever the device locale is.
        String format = String.format(locale, "%d of %d", Arrays.copyOf(new Object[]{Integer.valueOf(i2 + 1), Integer.valueOf(this.providerIdList.size())}, 2));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(locale, format, *args)");
        appCompatTextView.setText(format);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_provider_detail);
        // FLAG_LAYOUT_NO_LIMITS lets the window's layout extend beyond the screen bounds, under
        // the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        ArrayList<Integer> integerArrayListExtra = getIntent().getIntegerArrayListExtra(EXTRA_PROVIDER_ID_LIST);
        // A missing extra leaves the list empty, which gives a pager with no pages and the title
        // "1 of 0".
        if (integerArrayListExtra != null) {
            this.providerIdList.addAll(integerArrayListExtra);
        }
        this.selectedIndex = getIntent().getIntExtra(EXTRA_SELECTED_PROVIDER_INDEX, 0);
        ViewPager viewPager = (ViewPager) findCachedViewById(ResourceIds.contentPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "contentPager");
        viewPager.setAdapter(new ProviderPagerAdapter());
        ((ViewPager) findCachedViewById(ResourceIds.contentPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i2, float f2, int i3) {
            }

            @Override
            public void onPageScrollStateChanged(int i2) {
            }

            @Override
            public void onPageSelected(int i2) {
                PRProviderDetailActivity.this.updateTitle(i2);
            }
        });
        ((ViewPager) findCachedViewById(ResourceIds.contentPager)).setCurrentItem(this.selectedIndex, false);
        updateTitle(this.selectedIndex);
    }

    public static final class Companion {
        /**
         * Builds the extras for this screen: the ids of the list in order, and the position of the
         * selected provider in that list.
         */
        public final Bundle createArguments(ArrayList<Provider> arrayList, Provider provider) {
            Intrinsics.checkParameterIsNotNull(arrayList, "list");
            Intrinsics.checkParameterIsNotNull(provider, "selected");
            Bundle bundle = new Bundle();
            // The capacity comes from DataUtils.collectionSizeOrDefault, with 10 passed as the
            // default.
            Collection arrayList2 = new ArrayList(DataUtils.collectionSizeOrDefault(arrayList, 10));
            Iterator<Provider> it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(Integer.valueOf(it.next().getId()));
            }
            bundle.putIntegerArrayList(PRProviderDetailActivity.EXTRA_PROVIDER_ID_LIST, new ArrayList<Integer>(arrayList2));
            // indexOf depends on Provider equality. If the selected provider is not in the list,
            // -1 is stored; onCreate then passes -1 to setCurrentItem, which ViewPager clamps to
            // page 0, while updateTitle shows "0 of n".
            bundle.putInt(PRProviderDetailActivity.EXTRA_SELECTED_PROVIDER_INDEX, arrayList.indexOf(provider));
            return bundle;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
