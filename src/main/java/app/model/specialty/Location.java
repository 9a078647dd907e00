/*
 * Holds one row of the pr_location table, an address with coordinates and a phone, plus two
 * provider lists, and formats that address for display and for map queries. formatFullAddress
 * builds on formatCityStateZip, adds the street lines and trims the result. mapsAddressPart
 * instead joins addressParts with commas and URL-encodes the text. Parceling goes through one JSON
 * string that the Parcel constructor decodes via fillFromJson. The two provider lists carry
 * neither @JsonParam nor @Column.
 */
package app.model.specialty;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.DataUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

import toolkit.data.json.JsonParam;
import lib.base.util.JsonUtils;
import toolkit.data.json.Jsonable;
import lib.core.data.DataModel;
import toolkit.data.sql.Column;
import app.database.Table;

@Table(tableName = "pr_location")
public final class Location implements DataModel, Jsonable, Parcelable, HasProviders {

    @JsonParam
    @Column
    public String address;
    @JsonParam
    @Column
    public String addressLineTwo;
    @JsonParam
    @Column
    public String city;
    @JsonParam
    @Column(primaryKey = true)
    public int id;
    /**
     * The coordinates default to 0.0 when they are never set.
     */
    @JsonParam
    @Column
    public double latitude;
    @JsonParam
    @Column
    public double longitude;
    /**
     * Both provider lists start empty. Their getters return the list objects themselves, so a
     * caller's changes show up in this Location. The setters store whatever they are given, null
     * included.
     */
    public ArrayList<Provider> medicalDoctors = new ArrayList<>();
    @JsonParam
    @Column
    public String name;
    public ArrayList<Provider> advancedPracticeProviders = new ArrayList<>();
    @JsonParam
    @Column
    public String phone;
    @JsonParam
    @Column
    public String state;
    @JsonParam
    @Column
    public String zip;
    public static final Parcelable.Creator<Location> CREATOR = new Creator();

    public Location() {
    }

    public Location(Parcel parcel) {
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

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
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

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getAddressLineTwo() {
        return this.addressLineTwo;
    }

    public final void setAddressLineTwo(String addressLineTwo) {
        this.addressLineTwo = addressLineTwo;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getState() {
        return this.state;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final String getZip() {
        return this.zip;
    }

    public final void setZip(String zip) {
        this.zip = zip;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Null parts become empty strings while the separators stay. City Austin, state TX and a null
     * zip give "Austin, TX " with a trailing space, and all three null give a comma followed by
     * two spaces.
     */
    public final String formatCityStateZip() {
        String city = this.city;
        if (city == null) {
            city = "";
        }
        String state = this.state;
        if (state == null) {
            state = "";
        }
        String zip = this.zip;
        return city + ", " + state + " " + (zip != null ? zip : "");
    }

    /**
     * Handles nulls the same way but leaves out the zip, so a null city and state yield a comma
     * and a space.
     */
    public final String formatCityState() {
        String city = this.city;
        if (city == null) {
            city = "";
        }
        String state = this.state;
        return city + ", " + (state != null ? state : "");
    }

    /**
     * Keeps every non-null part, empty strings included, whereas formatFullAddress drops empty
     * street lines. Only mapsAddressPart uses this method.
     */
    private final ArrayList<Object> addressParts() {
        ArrayList<Object> res = new ArrayList<>();
        String address = this.address;
        if (address != null) {
            res.add(address);
        }
        String addressLineTwo = this.addressLineTwo;
        if (addressLineTwo != null) {
            res.add(addressLineTwo);
        }
        String city = this.city;
        if (city != null) {
            res.add(city);
        }
        String state = this.state;
        if (state != null) {
            res.add(state);
        }
        String zip = this.zip;
        if (zip != null) {
            res.add(zip);
        }
        return res;
    }

    public final String formatFullAddress() {
        ArrayList<Object> res = new ArrayList<>();
        String address = this.address;
        if (address != null && (address.length() > 0 ? 1 : 0) != 0) {
            res.add(address);
        }
        String addressLineTwo = this.addressLineTwo;
        if (addressLineTwo != null && (addressLineTwo.length() > 0 ? 1 : 0) != 0) {
            res.add(addressLineTwo);
        }
        // The city, state and zip line is always added, even when all three are null.
        res.add(formatCityStateZip());
        CharSequence joined = DataUtils.joinToString(res, "\n");
        // Trim leading and trailing whitespace and space characters.
        int end = joined.length() - 1;
        int start = 0;
        boolean startFound = false;
        // The loop first moves start past leading spaces, then walks end back over trailing ones
        // once a non-space is found. For example, "Austin, TX " loses its last space, and an
        // all-space string leaves start past end, which gives an empty result.
        while (start <= end) {
            char ch = joined.charAt(!startFound ? start : end);
            boolean isSpace = Character.isWhitespace(ch) || Character.isSpaceChar(ch);
            if (!startFound) {
                if (!isSpace) {
                    startFound = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!isSpace) {
                break;
            }
            end--;
        }
        // With every field null, the joined text is a comma and two spaces, so the result is a
        // lone comma.
        return joined.subSequence(start, end + 1).toString();
    }

    public final String mapsAddressPart() {
        try {
            String combined = DataUtils.joinToString(addressParts(), ",");
            // With address 1 Main St, city Austin and the other parts null, the combined text 1
            // Main St,Austin encodes to 1+Main+St%2CAustin.
            String encoded = URLEncoder.encode(combined, "utf-8");
            return encoded;
        } catch (Throwable thrown) {
            // URLEncoder.encode with a charset name declares a checked
            // UnsupportedEncodingException, and sneakyThrow rethrows it without wrapping. Its
            // RuntimeException return type only lets this line be written as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtils.toJson(this));
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }

    public static final class Creator implements Parcelable.Creator<Location> {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    }
}
