/*
 * A footer tab button built on IconLabelLayout. It hands the pr_tab_footer_button layout and the
 * label and icon view ids to the base class through overrides. findViewCached looks views up by id
 * and keeps them in a map created on first use.
 */
package tabs;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import app.search.IconLabelLayout;

import kotlin.jvm.internal.Intrinsics;

import org.prilenex.heartnow.R;

/**
 * The button on the footer of the tabs.
 * 
 */
public final class TabFooterButton extends IconLabelLayout {
    public HashMap viewCache;
    
    /**
     * The button on the footer of the tabs.
     * 
     */
    public TabFooterButton(Context context) {
        super(context);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }
    @Override public int getButtonId() {
        return R.id.buttonLabel;
    }
    
    @Override public int getIconId() {
        return R.id.buttonIcon;
    }
    
    @Override public int getRootLayoutId() {
        return R.layout.pr_tab_footer_button;
    }
    
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null cached value counts as a miss, so an id that finds no view is looked up again on
        // every call.
        View value = (View) viewCache.get(id);
        if (value == null) {
            value = findViewById(id);
            viewCache.put(id, value);
        }
        return value;
    }
}
