package org.prilenex.heartnow.ui.core;

import android.content.Context;
import android.util.AttributeSet;

import app.search.ButtonBar;
import tabs.TabFooterButton;

import org.prilenex.heartnow.R;

/**
 * The main tabs, in PRMainActivity's order: 0 directory, 1 contact us, 2 protocols.
 */
public final class PRFooterButtonBar extends ButtonBar<TabFooterButton> {
    public PRFooterButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        addButton(R.string.tab_directory, R.drawable.tab_directory);
        addButton(R.string.tab_contact_us, R.drawable.tab_contact_us);
        addButton(R.string.tab_protocols, R.drawable.tab_protocols);
    }

    public final void addButton(int labelRes, int iconRes) {
        TabFooterButton button = new TabFooterButton(getContext());
        button.setLabel(labelRes);
        button.setIcon(iconRes);
        addItem(button);
    }
}
