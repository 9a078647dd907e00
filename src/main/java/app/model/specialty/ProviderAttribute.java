/*
 * Holds one row of the pr_provider_info table: a category and a text value attached to a provider
 * id, keyed by its own int id. All four fields are marked for JSON and for columns. It parcels
 * itself as one JSON string, which writeToParcel writes and the Parcel constructor reads back
 * through fillFromJson, while Creator serves the Android framework.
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

@Table(tableName = "pr_provider_info")
public final class ProviderAttribute implements DataModel, Jsonable, Parcelable {

    /**
     * The String fields are null and the int fields 0 until they are set or filled.
     */
    @JsonParam
    @Column
    public String category;
    /**
     * id is the primary key, while providerId is a plain column, so several rows may share one
     * provider.
     */
    @JsonParam
    @Column(primaryKey = true)
    public int id;
    @JsonParam
    @Column
    public int providerId;
    @JsonParam
    @Column
    public String text;
    public static final Parcelable.Creator<ProviderAttribute> CREATOR = new Creator();

    public ProviderAttribute() {
    }

    public ProviderAttribute(Parcel parcel) {
        fillFromJson(JsonUtils.fromJson(parcel.readString()));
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

    public final int getProviderId() {
        return this.providerId;
    }

    public final void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtils.toJson(this));
    }

    public static final class Creator implements Parcelable.Creator<ProviderAttribute> {
        @Override
        public ProviderAttribute createFromParcel(Parcel in) {
            return new ProviderAttribute(in);
        }

        @Override
        public ProviderAttribute[] newArray(int size) {
            return new ProviderAttribute[size];
        }
    }
}
