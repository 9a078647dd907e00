/*
 * Base for a constraint layout that inflates a subclass-chosen layout into itself and binds an
 * optional text label and image icon from it. The constructor calls the three abstract id getters
 * while the superclass is still being built, so a subclass must return constants that do not rely
 * on its own fields, which are not yet initialized then. setIcon and setLabel afterwards update
 * whichever of the two views were found.
 */
package app.search;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class IconLabelLayout extends ConstraintLayout {
    public AppCompatTextView label;
    public AppCompatImageView icon;

    public IconLabelLayout(Context ctx) {
        super(ctx);
        int layoutId = getRootLayoutId();
        // When the layout id is View.NO_ID nothing is inflated, so label and icon stay null and
        // both setters do nothing.
        if (layoutId != View.NO_ID) {
            View.inflate(getContext(), layoutId, this);
            int btnId = getButtonId();
            if (btnId != View.NO_ID) {
                label = (AppCompatTextView) findViewById(btnId);
            }
            int iconId = getIconId();
            if (iconId != View.NO_ID) {
                icon = (AppCompatImageView) findViewById(iconId);
            }
        }
    }

    @IdRes
    public abstract int getButtonId();

    @IdRes
    public abstract int getIconId();

    @LayoutRes
    public abstract int getRootLayoutId();

    public final void setIcon(@DrawableRes int resId) {
        // A resId of View.NO_ID hides the icon with GONE, so it takes no space; any other id loads
        // that drawable and makes the icon visible.
        if (resId != View.NO_ID) {
            if (icon != null) {
                icon.setImageDrawable(getResources().getDrawable(resId));
            }
            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
            }
        } else {
            if (icon != null) {
                icon.setVisibility(View.GONE);
            }
        }
    }

    public final void setLabel(@StringRes int textId) {
        if (label != null) {
            label.setText(textId);
        }
    }
}
