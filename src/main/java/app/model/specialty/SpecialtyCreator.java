/*
 * Lets Android rebuild Specialty objects from a Parcel through the Specialty(Parcel) constructor,
 * and allocates typed arrays for parceled lists.
 */
package app.model.specialty;

import android.os.Parcel;
import android.os.Parcelable;

public final class SpecialtyCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel input) {
        return new Specialty(input);
    }

    @Override
    public Specialty[] newArray(int size) {
        return new Specialty[size];
    }
}
