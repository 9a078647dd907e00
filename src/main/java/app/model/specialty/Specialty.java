/*
 * Maps one row of table pr_specialty; its fields are filled from JSON during sync and passed
 * between components through Parcel. Parceling writes the whole object as one JSON string, and the
 * Parcel constructor rebuilds it from that string, so both sides rely on JsonUtils and
 * fillFromJson agreeing on the @JsonParam fields. The helpers check the learn-more link, derive a
 * bare photo name and tell whether a remote file path belongs to this specialty.
 */
package app.model.specialty;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.URLUtil;

import app.util.DataUtils;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import toolkit.data.sql.Column;
import lib.core.data.DataModel;
import app.database.Table;
import app.net.RemoteItem;
import toolkit.data.json.JsonParam;
import toolkit.data.json.Jsonable;
import lib.base.util.JsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

@Table(tableName = "pr_specialty")
public final class Specialty implements DataModel, Jsonable, Parcelable, HasProviders, RemoteItem {

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single string is all that Specialty(Parcel) reads back, so any extra write here
        // must be mirrored there in the same order.
        dest.writeString(JsonUtils.toJson(this));
    }

    /**
     * Used by Android to rebuild instances; it delegates to SpecialtyCreator.
     */
    public static final Creator<Specialty> CREATOR = new SpecialtyCreator();

    public Specialty(Parcel input) {
        // Runs the no-arg constructor first so that the provider lists exist before the JSON
        // fields are filled.
        this();
        JSONObject json = JsonUtils.fromJson(input.readString());
        fillFromJson(json);
    }


    // endregion Parcelable

    public Specialty() {
        // The lists start empty rather than null, so callers can add providers without null
        // checks.
        this.setMedicalDoctors(new ArrayList<>());
        this.setAdvancedPracticeProviders(new ArrayList<>());
    }

    // region Fields

    @Column(primaryKey = true)
    @JsonParam
    public int id;

    @Column
    @JsonParam
    public String name;

    @Column
    @JsonParam
    public String about;

    @Column
    @JsonParam
    public String photoPath;

    @Column
    @JsonParam
    public String thumbPath;

    @Column
    @JsonParam
    public String learnMoreUrl;

    public ArrayList<Provider> medicalDoctors;

    public ArrayList<Provider> advancedPracticeProviders;


    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAbout() {
        return about;
    }

    public final void setAbout(String about) {
        this.about = about;
    }

    public final String getPhotoPath() {
        return photoPath;
    }

    public final void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public final String getThumbPath() {
        return thumbPath;
    }

    public final void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public final String getLearnMoreUrl() {
        return learnMoreUrl;
    }

    public final void setLearnMoreUrl(String learnMoreUrl) {
        this.learnMoreUrl = learnMoreUrl;
    }

    @Override
    public ArrayList<Provider> getMedicalDoctors() {
        return this.medicalDoctors;
    }

    public void setMedicalDoctors(ArrayList<Provider> medicalDoctors) {
        this.medicalDoctors = medicalDoctors;
    }

    @Override
    public ArrayList<Provider> getAdvancedPracticeProviders() {
        return this.advancedPracticeProviders;
    }

    public void setAdvancedPracticeProviders(ArrayList<Provider> advancedPracticeProviders) {
        this.advancedPracticeProviders = advancedPracticeProviders;
    }


    // endregion Fields


    // region helpers

    public final boolean hasLearnMoreUrl() {
        // A null or empty URL counts as absent; otherwise URLUtil.isValidUrl decides, and any
        // exception it throws also yields false.
        if(DataUtils.isNullOrEmpty(this.learnMoreUrl)){
            return false;
        }

        String url = this.learnMoreUrl;
        try {
            if(url == null){
                throw new NullPointerException();
            }

            return URLUtil.isValidUrl(url);
        } catch(Exception e){
            return false;
        }

    }

    // file name of the photo path, without folders and extension
    public final String photoName() {
        // For example, "img/spec/heart.jpg" splits on "/" to the last part "heart.jpg", then on
        // "." to "heart"; "a.b.png" gives "a", and a null path gives null.
        String photoPath = this.photoPath;
        if (photoPath != null) {
            List pathParts = StringsKt.split(photoPath, new String[]{"/"}, false, 0);
            if (pathParts.size() > 0) {
                List nameParts = StringsKt.split((String) pathParts.get(pathParts.size() - 1), new String[]{"."}, false, 0);
                if (nameParts.size() > 0) {
                    return (String) nameParts.get(0);
                }
            }
        }
        return null;
    }

    // region RemoteItem
    @Override
    public boolean hasRemoteData(String path) {
        // Intrinsics.areEqual is null-safe, so a null path matches when either path field is also
        // null.
        return Intrinsics.areEqual(path, this.thumbPath) ||  Intrinsics.areEqual(path, this.photoPath);
    }

    // endregion RemoteItem

}
