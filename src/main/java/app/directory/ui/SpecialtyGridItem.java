/*
 * Binds SpecialtyItem entries into cells of a three-column grid. Each cell shows the specialty
 * name and an image, and its margins depend on its row and column. setItemSize sizes every cell to
 * a third of the parent's inner width and a quarter of its inner height, so four rows of three
 * fill the parent.
 */
package app.directory.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.annotations.NotNull;
import org.prilenex.heartnow.R;

import app.ids.ResourceIds;
import app.net.ImageLoader;
import app.search.ItemAdapter;
import app.log.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class SpecialtyGridItem extends ItemAdapter.Binder {

  @Override public void bind(@NotNull Object object, @NotNull View view, int i) {
    SpecialtyItem data = (SpecialtyItem) object;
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
    appCompatTextView.setText(data.specialty.getName());
    // The image comes from the loaded bitmap when there is one, and otherwise from a drawable
    // resource named by photoName; with no photo path, the image view is left unchanged.
    if (data.specialty.getPhotoPath() != null) {
      Bitmap loaded =  ImageLoader.getInstance().loadBitmap(data.specialty.getPhotoPath(), false);
      if (loaded != null) {
        ((AppCompatImageView) view.findViewById(ResourceIds.imageView)).setImageBitmap(loaded);
      } else {
        String photoName = data.specialty.photoName();
        if (photoName != null) {
          int resId = view.getContext().getResources().getIdentifier(photoName, "drawable", view.getContext().getPackageName());
          // getIdentifier returns 0 when no drawable has that name, and in that case the image is
          // left as it was.
          if (resId != 0) {
            ((AppCompatImageView) view.findViewById(ResourceIds.imageView)).setImageDrawable(view.getResources().getDrawable(resId, null));
          }
        }
      }
    }
    ViewGroup.LayoutParams layoutParams = ((ConstraintLayout) view.findViewById(ResourceIds.cardBackground)).getLayoutParams();
    // Margins are adjusted only when the card carries ConstraintLayout layout params; any other
    // kind skips this block.
    if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
      layoutParams = null;
    }
    ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) layoutParams;
    if (lps != null) {

      // Position 11 gives row 3, column 2, so it gets both the end margin and the bottom margin;
      // position 7 gives row 2, column 1 and gets neither.
      int row = i / 3;
      int col = i % 3;

      if (col == 2) {
        lps.setMarginEnd(view.getResources().getDimensionPixelSize(R.dimen.grid_item_margin));
      } else {
        lps.setMarginEnd(0);
      }
      lps.bottomMargin = (row == 3) ? view.getResources().getDimensionPixelSize(R.dimen.grid_item_margin) : 0;

      Logger.log(SpecialtyGridItem.class, "bind", "position: " +i +", row: " +row +", col: " +col);

      ((ConstraintLayout) view.findViewById(ResourceIds.cardBackground)).setLayoutParams(lps);
    }
  }

  @Override public void setItemSize(@NotNull ViewGroup viewGroup, @NotNull View view, int i) {
    if (viewGroup == null) {
      Intrinsics.checkNotNullParameter(viewGroup, "parent");
      throw null;
    }
    if (view == null) {
      Intrinsics.checkNotNullParameter(view, "itemView");
      throw null;
    }

    // Each item takes up 1/4 (0.25) of the vertical height of the container.
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // Integer division drops the remainder: a measured height of 1000 with 20 px of padding at top
    // and at bottom gives (1000 - 40) / 4 = 240.
    layoutParams.height = (viewGroup.getMeasuredHeight() -
        (viewGroup.getPaddingTop() + viewGroup.getPaddingBottom())) / 4;

    layoutParams.width = (viewGroup.getMeasuredWidth() -
        (viewGroup.getPaddingStart() + viewGroup.getPaddingEnd())) / 3;

    view.setLayoutParams(layoutParams);
  }

  public SpecialtyGridItem() {
    super(R.layout.specialty_grid_item, SpecialtyItem.class);
  }
}
