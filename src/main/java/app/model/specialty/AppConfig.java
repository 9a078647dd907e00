/*
 * Stores one key and value pair as a row of the pr_config table and as JSON, and moves it between
 * Android components as a Parcelable. Parceling goes through one JSON string: writeToParcel writes
 * JsonUtils.toJson(this), and the Parcel constructor reads that string back and passes the decoded
 * result to fillFromJson, so both ends must agree on the JSON form.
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

@Table(tableName = "pr_config")
public final class AppConfig implements DataModel, Jsonable, Parcelable {

    @JsonParam
    @Column(primaryKey = true)
    public String key = "";
    @JsonParam
    @Column
    public String value = "";
    public static final Parcelable.Creator<AppConfig> CREATOR = new Creator();

    public AppConfig() {
    }

    public AppConfig(Parcel parcel) {
        fillFromJson(JsonUtils.fromJson(parcel.readString()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtils.toJson(this));
    }

    public static final class Creator implements Parcelable.Creator<AppConfig> {
        @Override
        public AppConfig createFromParcel(Parcel in) {
            return new AppConfig(in);
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    }
}
