/*
 * Adds the items as children in the order given. The click listener that addItem sets on each item
 * carries the item's fixed index into setSelectedIndex and then to the listener.
 */
package app.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A horizontal row of equally wide buttons. A tap selects the button and tells the listener its
 * index; setSelectedIndex only marks the button as selected and tells no one.
 */
public class ButtonBar<T extends View> extends LinearLayout {
    public interface Listener {
        void onButtonSelected(ButtonBar<?> buttonBar, int index);
    }

    public final ArrayList<T> toolbarItems = new ArrayList<>();
    public Listener listener;

    public ButtonBar(Context context) {
        this(context, null);
    }

    public ButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final List<T> getToolbarItems() {
        return toolbarItems;
    }

    public final int getItemCount() {
        return toolbarItems.size();
    }

    public final void addItem(T item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The index is read before the add, so the first item gets 0, and each item's click
        // listener keeps its own index.
        final int index = toolbarItems.size();
        toolbarItems.add(item);
        // Width 0 with weight 1 splits the bar evenly: three items in a 300-pixel bar get 100
        // pixels each.
        addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        // Replaces any click listener the item already had.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is updated before the listener runs, so the listener already sees
                // the tapped button selected.
                setSelectedIndex(index);
                if (listener != null) {
                    listener.onButtonSelected(ButtonBar.this, index);
                }
            }
        });
    }

    public final void setSelectedIndex(int index) {
        for (int i = 0; i < toolbarItems.size(); i++) {
            // An index outside the list, such as -1, leaves every button unselected.
            toolbarItems.get(i).setSelected(i == index);
        }
    }
}
