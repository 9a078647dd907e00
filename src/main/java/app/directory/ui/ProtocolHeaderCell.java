/*
 * Binds the ProtocolHeaderItem marker into the protocol_list_header layout and fills its text with
 * the fixed protocol_info string. The item carries no data, so only the null check uses it.
 */
package app.directory.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.prilenex.heartnow.R;

import app.ids.ResourceIds;
import app.search.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ProtocolHeaderCell extends ItemAdapter.Binder {
  @Override
  public void bind(@NotNull Object object, @NotNull View view, int position) {
    // A null item or view throws before the text is set.
    if ((ProtocolHeaderItem)object == null) {
      Intrinsics.checkNotNullParameter(object, "data");
      throw null;
    } else if (view == null) {
      Intrinsics.checkNotNullParameter(view, "view");
      throw null;
    } else {
      ((AppCompatTextView)view.findViewById(ResourceIds.primaryText)).setText(R.string.protocol_info);
    }
  }

  public ProtocolHeaderCell() {
    super(R.layout.protocol_list_header, ProtocolHeaderItem.class);
  }
}
