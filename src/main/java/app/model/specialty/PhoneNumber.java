/*
 * Holds one row of the pr_phone_number table: a label and number tied to a provider id, with a
 * sort order. The id column is declared with an autoincrementing integer primary key type, while
 * index has no column or JSON annotation. Parceling writes the object as one JSON string, which
 * the Parcel constructor decodes through fillFromJson.
 */
package app.model.specialty;

import android.os.Parcel;
import android.os.Parcelable;

import toolkit.data.json.JsonParam;
import lib.base.util.JsonUtils;
import toolkit.data.json.Jsonable;
import lib.core.data.DataModel;
import toolkit.data.sql.Column;
import app.database.Table;

@Table(tableName = "pr_phone_number")
public final class PhoneNumber implements DataModel, Jsonable, Parcelable {
    /**
     * id stays 0 in objects made by the two non-Parcel constructors until it is set.
     */
    @JsonParam
    @Column(primaryKey = true, type = Column.Type.INTEGER_PRIMARY_KEY_AUTOINCREMENT)
    public int id;
    public int index;
    @JsonParam
    @Column
    public String label;
    @JsonParam
    @Column
    public String number;
    @JsonParam
    @Column
    public int providerId;
    @JsonParam
    @Column
    public int sortOrder;
    public static final Parcelable.Creator<PhoneNumber> CREATOR = new Creator();

    /**
     * Sets only the provider id, label and number, so id, sortOrder and index remain 0.
     */
    public PhoneNumber(int providerId, String label, String number) {
        this.providerId = providerId;
        this.label = label;
        this.number = number;
    }

    public PhoneNumber() {
    }

    public PhoneNumber(Parcel parcel) {
        // Reads the single string written by writeToParcel, so the two methods must stay in step.
        fillFromJson(JsonUtils.fromJson(parcel.readString()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getProviderId() {
        return this.providerId;
    }

    public final void setProviderId(int providerId) {
        this.providerId = providerId;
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

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtils.toJson(this));
    }

    public static final class Creator implements Parcelable.Creator<PhoneNumber> {
        @Override
        public PhoneNumber createFromParcel(Parcel in) {
            return new PhoneNumber(in);
        }

        @Override
        public PhoneNumber[] newArray(int size) {
            return new PhoneNumber[size];
        }
    }
}
