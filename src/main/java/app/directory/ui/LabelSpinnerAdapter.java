/*
 * Spinner adapter over the phone_label_choices string array. Each choice is shown with
 * spinner_text_item when the spinner is closed and with the platform's simple dropdown item layout
 * when it is open.
 */
package app.directory.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import org.jetbrains.annotations.NotNull;
import org.prilenex.heartnow.R;

import kotlin.jvm.internal.Intrinsics;

public final class LabelSpinnerAdapter extends ArrayAdapter<String> {
  public LabelSpinnerAdapter(@NotNull Context context) {
    super(context, R.layout.spinner_text_item,
        context.getResources().getStringArray(R.array.phone_label_choices));
    if (context == null) {
      Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    }
    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  }
}
