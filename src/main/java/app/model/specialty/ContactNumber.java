/*
 * Holds one row of the pr_contact_number table: a label, a regular number, an optional workday
 * number, a sort order and a type code. activeNumber chooses which of the two numbers applies
 * right now. It compares the system clock with 8:00 and 17:00 today in the device's default time
 * zone. Like the other row types, it parcels itself as one JSON string that the Parcel constructor
 * decodes through fillFromJson.
 */
package app.model.specialty;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import toolkit.data.json.JsonParam;
import lib.base.util.JsonUtils;
import toolkit.data.json.Jsonable;
import lib.core.data.DataModel;
import toolkit.data.sql.Column;
import app.database.Table;

@Table(tableName = "pr_contact_number")
public final class ContactNumber implements DataModel, Jsonable, Parcelable {

    @JsonParam
    @Column(primaryKey = true)
    public int id;
    @JsonParam
    @Column
    public String label;
    @JsonParam
    @Column
    public String number;
    @JsonParam
    @Column
    public int sortOrder;
    /**
     * type is an int code, and this class never interprets its values.
     */
    @JsonParam
    @Column
    public int type;
    @JsonParam
    @Column
    public String workdayNumber;
    public static final Parcelable.Creator<ContactNumber> CREATOR = new Creator();

    public ContactNumber() {
    }

    public ContactNumber(Parcel parcel) {
        fillFromJson(JsonUtils.fromJson(parcel.readString()));
    }

    // The workday number, when set, applies from 8:00 until 17:00 local time.
    public final String activeNumber() {
        String number = this.workdayNumber;
        // A null or empty workday number skips the clock check entirely, and the regular number is
        // returned.
        if ((number == null || number.length() <= 0 ? 0 : 1) != 0) {
            // Each Calendar is built separately from the current time, so it keeps today's date
            // and only the hour and minute are overwritten. The day of the week is never checked,
            // so weekends count as well.
            Calendar startCal = Calendar.getInstance();
            // Seconds and milliseconds keep the current clock's values.
            startCal.set(Calendar.HOUR_OF_DAY, 8);
            startCal.set(Calendar.MINUTE, 0);
            long startTime = startCal.getTimeInMillis();
            Calendar endCal = Calendar.getInstance();
            endCal.set(Calendar.HOUR_OF_DAY, 17);
            endCal.set(Calendar.MINUTE, 0);
            long endTime = endCal.getTimeInMillis();
            long currentTime = System.currentTimeMillis();
            // Start is inclusive and end is exclusive. At 8:00 or 12:30 the workday number wins,
            // while at 7:59 or 17:00:30 the regular number is returned.
            if (currentTime >= startTime && currentTime < endTime) {
                return this.workdayNumber;
            }
            return this.number;
        }
        return this.number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getNumber() {
        return this.number;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getWorkdayNumber() {
        return this.workdayNumber;
    }

    public final void setWorkdayNumber(String workdayNumber) {
        this.workdayNumber = workdayNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtils.toJson(this));
    }

    public static final class Creator implements Parcelable.Creator<ContactNumber> {
        @Override
        public ContactNumber createFromParcel(Parcel in) {
            return new ContactNumber(in);
        }

        @Override
        public ContactNumber[] newArray(int size) {
            return new ContactNumber[size];
        }
    }
}
