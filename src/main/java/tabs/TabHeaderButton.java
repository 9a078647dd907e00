package tabs;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import app.ids.ResourceIds;

import app.search.IconLabelLayout;

import kotlin.jvm.internal.Intrinsics;

import org.prilenex.heartnow.R;

/**
 * The component displayed on the header of the tabs.
 * 
 */
public final class TabHeaderButton extends IconLabelLayout {
    public HashMap viewCache;
    
    /**
     * The component displayed on the header of the tabs.
     * 
     */
    public TabHeaderButton(Context context) {
        super(context);
        // The check runs after super(context), so the superclass sees the context first.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }
    @Override public int getButtonId() {
        return R.id.buttonLabel;
    }
    
    @Override public int getIconId() {
        // -1 equals View.NO_ID; this button declares no icon view.
        return -1;
    }
    
    @Override public int getRootLayoutId() {
        return R.layout.pr_tab_header_button;
    }
    
    /**
     * Caches findViewById results by id. The map is created on first use, and a null result is
     * stored and looked up again next time.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View value = (View) viewCache.get(id);
        if (value == null) {
            value = findViewById(id);
            viewCache.put(id, value);
        }
        return value;
    }
    
    /**
     * 0 is VISIBLE and 8 is GONE, so a hidden divider also gives up its space in the layout.
     */
    public final void setLeftDividerVisible(boolean visible) {
        View view = null;
        if (visible) {
            view = findViewCached(ResourceIds.leftDivider);
            Intrinsics.checkExpressionValueIsNotNull(view, "leftDivider");
            view.setVisibility(0);
        } else {
            view = findViewCached(ResourceIds.leftDivider);
            Intrinsics.checkExpressionValueIsNotNull(view, "leftDivider");
            view.setVisibility(8);
        }
    }
    
    /**
     * Same rule as the left divider: 0 shows it, and 8 removes it from the layout.
     */
    public final void setRightDividerVisible(boolean visible) {
        View view = null;
        if (visible) {
            view = findViewCached(ResourceIds.rightDivider);
            Intrinsics.checkExpressionValueIsNotNull(view, "rightDivider");
            view.setVisibility(0);
        } else {
            view = findViewCached(ResourceIds.rightDivider);
            Intrinsics.checkExpressionValueIsNotNull(view, "rightDivider");
            view.setVisibility(8);
        }
    }
}
