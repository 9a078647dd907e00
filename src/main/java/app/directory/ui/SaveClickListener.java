/*
 * Saves an edit row: copies the spinner's selected label and the text field's contents into the
 * bound PhoneNumber, then passes that same object to the edit cell's onSave callback.
 */
package app.directory.ui;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

import uu.toolbox.ui.core.UUEditText;

import app.ids.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

public final class SaveClickListener implements View.OnClickListener {
  public final EditPhoneCell editCell;
  public final PhoneNumber phone;
  public final View view;

  @Override public final void onClick(View clicked) {
    PhoneNumber target = this.phone;
    Spinner spinner = (AppCompatSpinner) this.view.findViewById(ResourceIds.labelChoiceSpinner);
    Intrinsics.checkExpressionValueIsNotNull(spinner, "view.labelChoiceSpinner");
    Object selected = spinner.getSelectedItem();
    // A selection that is not a String, or no selection at all, becomes an empty label.
    if (!(selected instanceof String)) {
      selected = null;
    }

    String label = (String) selected;
    if (label == null) {
      label = "";
    }

    target.label = label;

    target = this.phone;
    UUEditText editText = (UUEditText) this.view.findViewById(ResourceIds.editText);
    Intrinsics.checkExpressionValueIsNotNull(editText, "view.editText");
    target.number = String.valueOf(editText.getText());
    // Both fields are written before onSave runs, so the callback sees the edited values on the
    // instance it already holds.
    this.editCell.onSave.invoke(this.phone);
  }

  public SaveClickListener(EditPhoneCell editCell, PhoneNumber phone, View view) {
    this.editCell = editCell;
    this.phone = phone;
    this.view = view;
  }
}
