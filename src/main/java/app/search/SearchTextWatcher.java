/*
 * Sends each edit of a SearchBar's text to its tab fragment. After every change the text goes to
 * all of the fragment's pages, each page refreshes its data, and then the fragment's guideline is
 * updated for the pager's current item. The before and on-change callbacks are empty.
 */
package app.search;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.viewpager.widget.ViewPager;

import app.directory.ui.BaseTabFragment;
import tabs.TabFragment;
import app.log.Logger;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchBar owner;

    public SearchTextWatcher(SearchBar owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        SearchBar.Listener listener = owner.listener;
        if (listener != null) {
            try {
                BaseTabFragment tabFragment = (BaseTabFragment) listener;
                // Every page gets the new search text, then the current page is updated
                for (TabFragment page : tabFragment.tabs) {
                    page.setTitle(text);
                    page.refreshData();
                }
                ViewPager viewPager = tabFragment.pager;
                // Without a pager the guideline update uses item 0.
                tabFragment.updateGuideline(viewPager != null ? viewPager.getCurrentItem() : 0, text);
            } catch (Exception e) {
                Logger.log(owner.getClass(), "notifyTextChanged", e);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
