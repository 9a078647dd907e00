/*
 * Runs the bound overview item's action on each click and ignores which view was clicked.
 */
package actions;

import android.view.View;

public final class OverviewItemClickListener implements View.OnClickListener {
    public final OverviewItem item;
    
    public OverviewItemClickListener(OverviewItem item) {
        this.item = item;
    }
    
    @Override 
    public final void onClick(View ignored) {
        item.action.invoke();
    }
}
