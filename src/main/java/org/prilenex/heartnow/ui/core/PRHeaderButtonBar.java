package org.prilenex.heartnow.ui.core;

import android.content.Context;
import android.util.AttributeSet;

import app.search.ButtonBar;
import org.prilenex.heartnow.R;
import tabs.TabHeaderButton;

/**
 * The header tabs of a BaseTabFragment, with a divider between neighbouring buttons.
 */
public final class PRHeaderButtonBar extends ButtonBar<TabHeaderButton> {
    public PRHeaderButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * iconRes -1 shows no icon.
     */
    public final void addButton(int labelRes, int iconRes) {
        TabHeaderButton button = new TabHeaderButton(getContext());
        button.setLabel(labelRes);
        button.setIcon(iconRes);
        // the bar's owner gives the edge buttons their own backgrounds
        button.setBackgroundResource(R.drawable.header_bar_button_background);
        addItem(button);
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            TabHeaderButton item = toolbarItems.get(i);
            item.setLeftDividerVisible(false);
            item.setRightDividerVisible(i < count - 1);
        }
    }
}
