/*
 * Forwards a tap to the phone cell's addPhone callback, with no argument and without looking at
 * which view was tapped.
 */
package app.directory.ui;

import android.view.View;

public final class AddPhoneClickListener implements View.OnClickListener {

  public final PhoneCell phoneCell;

  public AddPhoneClickListener(PhoneCell phoneCell) {
    this.phoneCell = phoneCell;
  }

  @Override public final void onClick(View view) {
    this.phoneCell.addPhone.invoke();
  }
}
