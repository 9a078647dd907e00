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
        // This button declares no icon view.
        return View.NO_ID;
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
     * A hidden divider is GONE, so it also gives up its space in the layout.
     */
    public final void setLeftDividerVisible(boolean visible) {
        View view = null;
        if (visible) {
            view = findViewCached(ResourceIds.leftDivider);
            Intrinsics.checkExpressionValueIsNotNull(view, "leftDivider");
            view.setVisibility(View.VISIBLE);
        } else {
            view = findViewCached(ResourceIds.leftDivider);
            Intrinsics.checkExpressionValueIsNotNull(view, "leftDivider");
            view.setVisibility(View.GONE);
        }
    }
    
    /**
     * Same rule as the left divider: a hidden one is GONE and leaves the layout.
     */
    public final void setRightDividerVisible(boolean visible) {
        View view = null;
        if (visible) {
            view = findViewCached(ResourceIds.rightDivider);
            Intrinsics.checkExpressionValueIsNotNull(view, "rightDivider");
            view.setVisibility(View.VISIBLE);
        } else {
            view = findViewCached(ResourceIds.rightDivider);
            Intrinsics.checkExpressionValueIsNotNull(view, "rightDivider");
            view.setVisibility(View.GONE);
        }
    }
}
