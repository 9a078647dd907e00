/*
 * Click handler for an edit row's cancel button: hands the PhoneNumber captured at bind time,
 * unchanged, to the edit cell's onCancel callback.
 */
package app.directory.ui;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

  public final EditPhoneCell editCell;
  public final PhoneNumber phone;

  @Override public final void onClick(View view) {
    this.editCell.onCancel.invoke(this.phone);
  }

  public CancelClickListener(EditPhoneCell editPhoneCell, PhoneNumber phoneNumber) {
    this.editCell = editPhoneCell;
    this.phone = phoneNumber;
  }
}
