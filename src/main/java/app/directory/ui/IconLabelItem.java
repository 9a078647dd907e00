/*
 * Binds a Category into an icon-and-label row: the label shows the category's name, and the icon
 * is set to the same heart drawable for every category. The constructor ties the
 * list_item_icon_label layout to Category items for the base binder.
 */
package app.directory.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.prilenex.heartnow.R;

import app.ids.ResourceIds;
import app.model.specialty.Category;
import app.search.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class IconLabelItem extends ItemAdapter.Binder {

  /**
   * data and view must both be non-null; either one being null throws before any view is touched.
   */
  @Override public void bind(@NotNull Object object, @NotNull View view, int i) {
    Category data = (Category) object;
    if (data == null) {
      Intrinsics.checkNotNullParameter(data, "data");
      throw null;
    }
    if (view == null) {
      Intrinsics.checkNotNullParameter(view, "view");
      throw null;
    }
    AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(ResourceIds.primaryText);
    Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "view.primaryText");
    appCompatTextView.setText(data.getName());
    ((AppCompatImageView) view.findViewById(ResourceIds.imageView)).setImageResource(R.drawable.heart_icon);
  }

  public IconLabelItem() {
    super(R.layout.list_item_icon_label, Category.class);
  }
}
