/*
 * Binds an ActionItem into an overflow navigation row: the title comes from its string resource,
 * and the icon slot shows the item's icon or is blanked when the item has none.
 */
package app.directory.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.prilenex.heartnow.R;

import app.ids.ResourceIds;
import app.search.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class OverflowNavItem extends ItemAdapter.Binder {

  @Override public void bind(@NotNull Object object, @NotNull View view, int i) {
    ActionItem data = (ActionItem) object;
    if (data == null) {
      Intrinsics.checkNotNullParameter(data, "data");
      throw null;
    }
    if (view == null) {
      Intrinsics.checkNotNullParameter(view, "view");
      throw null;
    }
    ((AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setText(data.titleRes);
    int iconRes = data.getIconRes();
    int visibility;
    // -1 means the item has no icon
    if (iconRes != -1) {
      ((AppCompatImageView) view.findViewById(ResourceIds.imageView)).setImageResource(data.getIconRes());
      visibility = View.VISIBLE;
    } else {
      ((AppCompatImageView) view.findViewById(ResourceIds.imageView)).setImageDrawable(null);
      // INVISIBLE, unlike GONE, keeps the icon's space in the layout. Clearing the drawable first
      // means a recycled row does not keep an earlier item's icon.
      visibility = View.INVISIBLE;
    }
    AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(ResourceIds.imageView);
    Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "view.imageView");
    // Visibility is applied once after both branches, so the image view is reset to match the
    // current item on every bind.
    appCompatImageView.setVisibility(visibility);
  }

  public OverflowNavItem() {
    super(R.layout.overflow_nav_item, ActionItem.class);
  }
}
