/*
 * Binds one PhoneNumber into an editable row made of a label spinner, a text field holding the
 * number, and save and cancel buttons. Each bind builds fresh SaveClickListener and
 * CancelClickListener objects. They capture this cell and the bound PhoneNumber, and the save
 * listener also captures the row view, so a recycled row does not keep handlers for an earlier
 * number. Edited or cancelled numbers leave the row through the two callbacks given to the
 * constructor.
 */
package app.directory.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.prilenex.heartnow.R;

import uu.toolbox.ui.core.UUEditText;

import app.ids.ResourceIds;
import app.search.ItemAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EditPhoneCell extends ItemAdapter.Binder {

  public final Function1<PhoneNumber, Unit> onSave;
  public final Function1<PhoneNumber, Unit> onCancel;

  @Override public void bind(@NotNull Object object, @NotNull View view, int i) {
    PhoneNumber data = (PhoneNumber) object;
    if (data == null) {
      Intrinsics.checkNotNullParameter(data, "data");
      throw null;
    }
    if (view == null) {
      Intrinsics.checkNotNullParameter(view, "view");
      throw null;
    }

    AppCompatSpinner spinner = (AppCompatSpinner) view.findViewById(ResourceIds.labelChoiceSpinner);
    Intrinsics.checkExpressionValueIsNotNull(spinner, "view.labelChoiceSpinner");
    Context context = view.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
    // A new label adapter is created on every bind; it starts on the number's own label.
    LabelSpinnerAdapter labels = new LabelSpinnerAdapter(context);
    spinner.setAdapter(labels);
    // getPosition gives -1 for a label that is not in the choice list, so Math.max falls back to
    // the first choice; a label equal to the second entry selects position 1.
    spinner.setSelection(Math.max(0, labels.getPosition(data.label)));

    ((UUEditText) view.findViewById(ResourceIds.editText)).setText(data.getNumber());

    ((AppCompatTextView) view.findViewById(ResourceIds.save)).setOnClickListener(new SaveClickListener(this, data, view));
    ((AppCompatTextView) view.findViewById(ResourceIds.cancel)).setOnClickListener(new CancelClickListener(this, data));
  }

  /**
   * Both callbacks must be non-null. The row layout and the PhoneNumber item class are fixed here
   * for the base binder.
   */
  public EditPhoneCell(@NotNull Function1<? super PhoneNumber, Unit> onSave,
      @NotNull Function1<? super PhoneNumber, Unit> onCancel) {
    super(R.layout.provider_detail_edit_phone_cell, PhoneNumber.class);
    if (onSave == null) {
      Intrinsics.checkNotNullParameter(onSave, "onSave");
      throw null;
    }
    if (onCancel == null) {
      Intrinsics.checkNotNullParameter(onCancel, "onCancel");
      throw null;
    }
    this.onSave = (Function1<PhoneNumber, Unit>) onSave;
    this.onCancel = (Function1<PhoneNumber, Unit>) onCancel;
  }
}
