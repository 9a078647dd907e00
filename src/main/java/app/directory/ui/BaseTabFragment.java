/*
 * Hosts a header button bar, an optional search bar and a ViewPager of child fragments, and keeps
 * the selected button and the visible page in step in both directions. onCreateView inflates the
 * layout, lets the subclass add buttons, styles the first and last buttons, wires the listeners
 * and installs TabPagerAdapter, whose page count is the button bar's item count. Pages come from
 * createTab through loadTab, which also collects each TabFragment page in tabs. The host activity
 * receives overflow clicks through OverflowMenuListener from onAttach until onDetach, and
 * onDestroyView hands cleanup to clearCache.
 */
package app.directory.ui;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.prilenex.heartnow.R;
import org.prilenex.heartnow.ui.core.PRHeaderButtonBar;
import org.prilenex.heartnow.ui.core.PRSearchBar;

import app.ids.ResourceIds;
import app.log.Logger;
import app.mapper.SyncPrefs;
import app.search.ButtonBar;
import app.search.SearchBar;
import app.util.DataUtils;
import kotlin.jvm.internal.Intrinsics;
import tabs.TabFragment;
import tabs.TabHeaderButton;

/**
 * Base class for fragments driven by a header button bar that switches between
 * pager fragments, with an optional search bar.
 */
public abstract class BaseTabFragment extends Fragment implements ButtonBar.Listener, SearchBar.Listener {

    /**
     * The host context must implement this; onAttach rejects any other context.
     */
    public interface OverflowMenuListener {
        /**
         * Called when the overflow button is tapped, but only while the fragment is attached.
         */
        void onOverflowMenuClicked();
    }

    /**
     * Creates the fragment shown for the given button bar index.
     */
    public abstract Fragment createTab(int i);

    /**
     * Called by onCreateView after the bar's listener is set and before the first and last buttons
     * are styled. It must leave at least one toolbar item, or onCreateView throws
     * NoSuchElementException. The argument is null when the layout has no headerButtonBar.
     */
    public abstract void setupHeaderButtons(PRHeaderButtonBar buttonBar);

    /**
     * These views are assigned in onCreateView and stay null when the layout lacks the matching
     * id, so every use below checks for null first.
     */
    public PRHeaderButtonBar buttonBar;
    public PRSearchBar searchBar;
    public ViewPager pager;
    /**
     * Looked up inside the search bar rather than the root view, so it is null whenever the search
     * bar is missing.
     */
    public Guideline widthGuideline;
    public OverflowMenuListener overflowListener;

    /**
     * loadTab only appends to this list, so a page the adapter creates again is added again.
     */
    public ArrayList<TabFragment> tabs = new ArrayList<>();

    /**
     * Stores the host as the overflow target. A null context never reaches super.onAttach, and a
     * non-implementing context throws a RuntimeException naming both the context and the
     * interface.
     */
    @Override
    public void onAttach(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        super.onAttach(context);
        if (!(context instanceof OverflowMenuListener)) {
            throw new RuntimeException(context.toString() + " must implement " + String.valueOf(OverflowMenuListener.class));
        }
        overflowListener = (OverflowMenuListener) context;
    }

    public void setHeaderText(String text) {
        if (text == null) {
            Intrinsics.checkNotNullParameter(text, "text");
            throw null;
        }
    }

    /**
     * Index of the tab selected when the view is created.
     */
    public int getDefaultTabIndex() {
        return 0;
    }

    /**
     * Visibility applied to the search bar when the view is created.
     *
     * @return visibility: View.GONE or View.VISIBLE
     */
    public int getSearchBarVisibility() {
        return View.GONE;
    }

    /**
     * Removes cached views.
     */
    public abstract void clearCache();

    @Override
    public void onButtonSelected(ButtonBar<?> buttonBar, int index) {
        if (buttonBar == null) {
            Intrinsics.checkNotNullParameter(buttonBar, "buttonBar");
            throw null;
        }
        if (Intrinsics.areEqual(buttonBar, this.buttonBar)) {
            ViewPager pager1 = pager;
            if (pager1 != null) {
                pager1.setCurrentItem(index, true);
            }
            ViewPager pager2 = pager;
            if (pager2 != null) {
                PagerAdapter adapter = pager2.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // The layout is inflated without attaching it to the container; the framework attaches the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        buttonBar = view != null ? (PRHeaderButtonBar) view.findViewById(R.id.headerButtonBar) : null;
        ButtonBar<?> bar = buttonBar;
        if (bar != null) {
            bar.setListener(this);
        }
        setupHeaderButtons(buttonBar);
        ButtonBar<?> firstBar = buttonBar;
        if (firstBar != null) {
            // The first item gets the left-rounded background. With a single item, this block and
            // the next one style the same button, and the right background wins because it is set
            // second.
            List toolbarItems = firstBar.getToolbarItems();
            if (toolbarItems != null) {
                if (toolbarItems.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                // Items are cast to TabHeaderButton, so any other item type throws
                // ClassCastException here.
                ViewGroup item = (TabHeaderButton) toolbarItems.get(0);
                if (item != null) {
                    item.setBackgroundResource(R.drawable.header_bar_button_background_left);
                }
            }
        }
        ButtonBar<?> lastBar = buttonBar;
        if (lastBar != null) {
            List toolbarItems = lastBar.getToolbarItems();
            if (toolbarItems != null) {
                if (toolbarItems.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                ViewGroup item = (TabHeaderButton) toolbarItems.get(toolbarItems.size() - 1);
                if (item != null) {
                    item.setBackgroundResource(R.drawable.header_bar_button_background_right);
                }
            }
        }
        // Applies the header bar height through a constraint set
        if (view instanceof ConstraintLayout) {
            int height = getResources().getDimensionPixelSize(R.dimen.text_header_bar_height);
            ConstraintSet constraints = new ConstraintSet();
            ConstraintLayout layout = (ConstraintLayout) view;
            // clone copies the layout's current constraints, constrainHeight overrides only the
            // bar's height, and applyTo writes the set back. setConstraintSet(null) then drops any
            // set the layout was holding.
            constraints.clone(layout);
            constraints.constrainHeight(R.id.headerButtonBar, height);
            constraints.applyTo(layout);
            layout.setConstraintSet(null);
        }
        searchBar = view != null ? (PRSearchBar) view.findViewById(R.id.searchBar) : null;
        ViewGroup searchView = searchBar;
        if (searchView != null) {
            // Uses getSearchBarVisibility, so the bar is hidden (GONE) unless a subclass overrides
            // it.
            searchView.setVisibility(getSearchBarVisibility());
        }
        SearchBar search = searchBar;
        if (search != null) {
            search.setListener(this);
        }
        ViewGroup guidelineParent = searchBar;
        widthGuideline = guidelineParent != null ? (Guideline) guidelineParent.findViewById(R.id.cardBackgroundWidth) : null;
        pager = view != null ? (ViewPager) view.findViewById(R.id.tabPager) : null;
        ViewPager pager1 = pager;
        if (pager1 != null) {
            // A swipe moves the selection back to the button bar and recomputes the width
            // guideline for the new page, using the current search text.
            pager1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    ButtonBar<?> bar = buttonBar;
                    if (bar != null) {
                        bar.setSelectedIndex(position);
                    }
                    SearchBar search = searchBar;
                    updateGuideline(position, search != null ? search.getEditText() : null);
                }

                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // Built after setupHeaderButtons has run, because getCount reads the bar's item count. The
        // adapter uses the child fragment manager, so the pages belong to this fragment.
        TabPagerAdapter adapter = new TabPagerAdapter();
        ViewPager pager2 = pager;
        if (pager2 != null) {
            pager2.setAdapter(adapter);
        }
        // The same index goes to the bar and to the pager, and the pager jumps there without
        // animation. With the default of 0, both start on the first tab.
        int index = getDefaultTabIndex();
        ButtonBar<?> selectedBar = buttonBar;
        if (selectedBar != null) {
            selectedBar.setSelectedIndex(index);
        }
        ViewPager pager3 = pager;
        if (pager3 != null) {
            pager3.setCurrentItem(index, false);
        }
        if (view != null) {
            ImageView overflowButton = (AppCompatImageView) view.findViewById(ResourceIds.overflowMenuButton);
            if (overflowButton != null) {
                overflowButton.setOnClickListener(v -> {
                    OverflowMenuListener listener = overflowListener;
                    if (listener != null) {
                        listener.onOverflowMenuClicked();
                    }
                });
            }
        }
        if (view != null) {
            ImageView heartsButton = (AppCompatImageView) view.findViewById(R.id.tripleHeartsButton);
            if (heartsButton != null) {
                heartsButton.setOnClickListener(v -> {
                    // Tapping this button only logs and sets the server last-updated value in
                    // SyncPrefs to null.
                    Logger.debug(getClass(), "tripleHeartsButton.onClick", "Clearing last update time");
                    SyncPrefs.companion.setServerLastUpdated(null);
                });
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clearCache runs after super.onDestroyView, once per destroyed view.
        clearCache();
    }

    /**
     * Drops the host reference kept by onAttach, so overflow clicks after this do nothing.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        overflowListener = null;
    }

    /**
     * Narrows the card background to the screen width minus the grid margin on the
     * second tab while the search text is empty.
     */
    public final void updateGuideline(int index, String text) {
        // The fraction stays 0.9 except on index 1 with empty search text, and then only when the
        // window manager is available. Example: a display width of 1080 px and a margin of 40 px
        // give (1080 - 40) / 1080 ≈ 0.963.
        float percent = 0.9f;
        if (index == 1 && DataUtils.isNullOrEmpty(text)) {
            float displayWidth;
            float margin = getResources().getDimensionPixelSize(R.dimen.grid_item_margin);
            Context context = getContext();
            Object service = (context != null) ? context.getSystemService(Context.WINDOW_SERVICE) : null;
            WindowManager wm = (service instanceof WindowManager) ? (WindowManager) service : null;
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                displayWidth = size.x;
                percent = (float) (displayWidth - margin) / displayWidth;
            }
        }
        Guideline guideline1 = widthGuideline;
        if (guideline1 != null) {
            guideline1.setGuidelinePercent(percent);
        }
    }

    /**
     * Returns whatever createTab gives; a null result is not added to tabs and makes getItem
     * throw.
     */
    public static final Fragment loadTab(BaseTabFragment fragment, int index) {
        Fragment tab = fragment.createTab(index);
        if (tab instanceof TabFragment) {
            fragment.tabs.add((TabFragment) tab);
        }
        return tab;
    }

    /**
     * FragmentPagerAdapter reuses a page fragment it already holds in the child manager for that
     * position, so getItem, and with it createTab, runs only for positions without one.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter() {
            super(BaseTabFragment.this.getChildFragmentManager());
        }

        @Override
        public int getCount() {
            ButtonBar<?> buttonBar1 = buttonBar;
            // Without a button bar the pager shows no pages.
            return (buttonBar1 != null) ? buttonBar1.getItemCount() : 0;
        }

        @Override
        public Fragment getItem(int index) {
            Fragment fragment = loadTab(BaseTabFragment.this, index);
            if (fragment == null) {
                // A null tab fails at once with its index, for example "No fragment for 2".
                throw new RuntimeException("No fragment for " + index);
            }

            return fragment;
        }
    }
}
