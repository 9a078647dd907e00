/*
 * Binds a Location into the shared icon-and-label list row. It shows a call icon, puts the
 * location name in the primary text and its city and state in the secondary text, makes the
 * secondary line visible and sets the primary text's bottom margin to zero. The constructor gives
 * the base binder the row layout and Location.class.
 */
package app.directory.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.ResourceIds;
import app.model.specialty.Location;
import kotlin.jvm.internal.Intrinsics;
import org.prilenex.heartnow.R;
import app.search.ItemAdapter;

public final class ContactCell extends ItemAdapter.Binder {
    @Override
    public void bind(Object obj, View view, int i) {
        // The cast runs before the null check, so an object that is not a Location fails with
        // ClassCastException instead of reaching the "data" parameter check.
        Location location = (Location) obj;
        if (location == null) {
            Intrinsics.checkNotNullParameter(location, "data");
            throw null;
        } else if (view != null) {
            ((AppCompatImageView) view.findViewById(ResourceIds.imageView)).setImageResource(R.drawable.ic_call_active);
            TextView textView = (AppCompatTextView) view.findViewById(ResourceIds.primaryText);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.primaryText");
            textView.setText(location.getName());
            TextView textView2 = (AppCompatTextView) view.findViewById(ResourceIds.secondaryText);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "view.secondaryText");
            textView2.setText(location.formatCityState());
            TextView textView3 = (AppCompatTextView) view.findViewById(ResourceIds.secondaryText);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "view.secondaryText");
            // Visibility is set on every bind rather than taken from the layout, so the secondary
            // line shows whatever state the view was in before.
            textView3.setVisibility(View.VISIBLE);
            TextView textView4 = (AppCompatTextView) view.findViewById(ResourceIds.primaryText);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "view.primaryText");
            ViewGroup.LayoutParams layoutParams = textView4.getLayoutParams();
            // Only ConstraintLayout params are changed. Any other params type is treated as null,
            // and the margin step is skipped.
            if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
                layoutParams = null;
            }
            ViewGroup.MarginLayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) layoutParams;
            if (layoutParams2 != null) {
                layoutParams2.bottomMargin = 0;
                TextView textView5 = (AppCompatTextView) view.findViewById(ResourceIds.primaryText);
                Intrinsics.checkExpressionValueIsNotNull(textView5, "view.primaryText");
                // The params object is assigned back to the view so the view picks up the zeroed
                // bottom margin.
                textView5.setLayoutParams(layoutParams2);
            }
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    /**
     * The layout and the item class are fixed here, so callers construct it with no arguments.
     */
    public ContactCell() {
        super(R.layout.list_item_icon_label, Location.class);
    }
}
