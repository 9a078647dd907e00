/*
 * Binds a plain String into a provider list section header by putting the string itself into the
 * primaryText view of the provider_list_section_header layout. The binder is registered for String
 * items, so the header carries no data beyond that text.
 */
package app.directory.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.prilenex.heartnow.R;

import app.ids.ResourceIds;
import app.search.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderSectionHeader extends ItemAdapter.Binder {

  /**
   * Both arguments must be non-null.
   */
  @Override public void bind(@NotNull Object object, @NotNull View view, int i) {
    String data = (String) object;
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
    appCompatTextView.setText(data);
  }

  public ProviderSectionHeader() {
    super(R.layout.provider_list_section_header, String.class);
  }
}
