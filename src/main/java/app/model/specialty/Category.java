/*
 * Holds one row of the pr_protocol table: a numeric id, a category, a name, keywords and a PDF
 * path, all marked for both the column mapping and JSON. It moves between Android components by
 * packing itself into a single JSON string in writeToParcel. The Parcel constructor reads that
 * string and hands it to fillFromJson, and Creator supplies that constructor and typed arrays to
 * the Android framework.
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

@Table(tableName = "pr_protocol")
public final class Category implements DataModel, Jsonable, Parcelable {

    /**
     * The String fields stay null until they are set or filled from JSON.
     */
    @JsonParam
    @Column
    public String category;
    /**
     * The int id is the primary key and defaults to 0. Unlike PhoneNumber, its column declares no
     * autoincrement type.
     */
    @JsonParam
    @Column(primaryKey = true)
    public int id;
    @JsonParam
    @Column
    public String keywords;
    @JsonParam
    @Column
    public String name;
    @JsonParam
    @Column
    public String pdfPath;
    public static final Parcelable.Creator<Category> CREATOR = new Creator();

    public Category() {
    }

    public Category(Parcel parcel) {
        // Reads exactly one string, matching the single writeString in writeToParcel.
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

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getKeywords() {
        return this.keywords;
    }

    public final void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public final String getPdfPath() {
        return this.pdfPath;
    }

    public final void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtils.toJson(this));
    }

    public static final class Creator implements Parcelable.Creator<Category> {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    }
}
