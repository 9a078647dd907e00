/*
 * Holds one phone entry being edited: a label, the number text and a fixed index. The label and
 * number are reassigned in place when an edit is saved, while index stays as constructed.
 */
package app.directory.ui;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumber {

  public String label;
  public String number;
  public final int index;

  public final int getIndex() {
    return index;
  }

  public final String getNumber() {
    return number;
  }

  /**
   * Two instances are equal only when label, number and index all match; null fields compare equal
   * to each other.
   */
  @Override public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof PhoneNumber) {
        PhoneNumber pRPendingPhoneNumber = (PhoneNumber) obj;
        if (Intrinsics.areEqual((Object) label, (Object) pRPendingPhoneNumber.label) && Intrinsics.areEqual((Object) number, (Object) pRPendingPhoneNumber.number)) {
          if ((index == pRPendingPhoneNumber.index ? 1 : 0) != 0) {
            return true;
          }
        }
      }
      return false;
    }
    return true;
  }

  /**
   * Example: label "a" (hash 97), number "1" (hash 49) and index 2 give (97*31 + 49)*31 + 2 =
   * 94738. Because label and number can change, the hash of a stored instance changes with them.
   */
  @Override public int hashCode() {
    int result = (label != null ? label.hashCode() : 0) * 31;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    result = Integer.valueOf(index).hashCode() + result;
    return result;
  }

  @Override public String toString() {
    StringBuilder stringBuilder = new StringBuilder("PRPendingPhoneNumber(label=");
    stringBuilder.append(label);
    stringBuilder.append(", number=");
    stringBuilder.append(number);
    stringBuilder.append(", index=");
    stringBuilder.append(index);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }

  public PhoneNumber(String label, String number, int index) {
    if (label == null) {
      Intrinsics.checkNotNullParameter(label, "label");
      throw null;
    }
    if (number == null) {
      Intrinsics.checkNotNullParameter(number, "number");
      throw null;
    }
    this.label = label;
    this.number = number;
    this.index = index;
  }
}
