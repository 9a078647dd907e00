/*
 * Holds one provider record that maps to the pr_provider table, moves to and from JSON through
 * annotated fields, and is sent between screens as a Parcelable by writing itself as one JSON
 * string. Scalar fields carry both @JsonField and @Column, while the list fields carry only
 * @JsonField. Derived properties build display strings, and the listProvider methods turn the id
 * lists into link rows keyed by this provider's id.
 */
package app.model.specialty

import android.os.Parcel
import android.os.Parcelable
import app.util.DataUtils
import toolkit.data.json.JsonParam as JsonField
import toolkit.data.json.Jsonable as JsonSerializable
import lib.base.util.JsonUtils
import toolkit.data.sql.Column
import lib.core.data.DataModel as DatabaseModel
import app.database.Table
import app.net.RemoteItem as RemoteDataOwner
import kotlin.math.min

@Table(tableName = "pr_provider")
class Provider()
    : DatabaseModel, JsonSerializable, Parcelable, RemoteDataOwner {

    /**
     * Primary key, also copied into every link row that listProviderLocations and
     * listProviderSpecialties build.
     */
    @JsonField
    @Column(primaryKey = true)
    var id = 0

    /**
     * The companion defines 1 for medicalDoctor and 2 for advancedPracticeProvider.
     */
    @JsonField
    @Column
    var type = 0

    @JsonField
    @Column
    var firstName: String? = null

    @JsonField
    @Column
    var lastName: String? = null

    @JsonField
    @Column
    var credentials: String? = null

    @JsonField
    @Column
    var specialtySummary: String? = null

    @JsonField
    @Column
    var phone: String? = null

    @JsonField
    @Column
    var isFavorite = false

    @JsonField
    @Column
    var thumbPath: String? = null

    @JsonField
    @Column
    var photoPath: String? = null

    /**
     * Only ids are kept here; listProviderLocations pairs each one with this provider's id.
     */
    @JsonField
    var locationIds = ArrayList<Int>()

    @JsonField
    var specialtyIds = ArrayList<Int>()

    @JsonField
    var education = ArrayList<String>()

    @JsonField
    var boardCertifications = ArrayList<String>()

    @JsonField
    var info = ArrayList<ProviderAttribute>()

    @JsonField
    var specialties = ArrayList<Specialty>()

    @JsonField
    var locations = ArrayList<Location>()

    var phoneNumbers = ArrayList<PhoneNumber>()

    companion object Type {
        val medicalDoctor = 1
        val advancedPracticeProvider = 2

        @JvmField val CREATOR : Parcelable.Creator<Provider> = object : Parcelable.Creator<Provider> {
            override fun createFromParcel(input: Parcel): Provider {
                return Provider(input)
            }

            override fun newArray(size: Int): Array<Provider?>
                = arrayOfNulls(size)
        }
    }

    /**
     * True when the path equals either image path; a null image path never equals the given path.
     */
    override fun hasRemoteData(path: String): Boolean {
        return path == thumbPath || path == photoPath
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    // The whole model travels through the parcel as one JSON string
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(JsonUtils.toJson(this))
    }

    /**
     * Mirrors writeToParcel: it reads the single string and fills the fields from the parsed JSON.
     */
    constructor(parcel: Parcel) : this() {
        fillFromJson(JsonUtils.fromJson(parcel.readString()))
    }

    // Upper-cased first letter of the last name, or "" when there is none
    val letterGroup : String
        get() {
            lastName?.apply {
                if (length > 0) {
                    // Because min(length, 1) is 1 whenever length is above 0, the range is 0..0.
                    // Example: "smith" gives "S".
                    return this.substring(0..min(length, 1)-1).toUpperCase()
                }
            }
            return ""
        }

    val fullName : String
        get() {
            // The space and the comma are always present. Example: firstName "Ann", lastName null,
            // credentials "MD" gives "Ann , MD".
            return "${firstName ?: ""} ${lastName ?: ""}, ${if (credentials != null) credentials else ""}"
        }

    fun listProviderLocations() : ArrayList<ProviderLocation> {
        // Example: id 7 with locationIds [3, 5] gives rows (7, 3) and (7, 5); an empty id list
        // gives an empty result.
        return ArrayList(locationIds.map { locationId -> ProviderLocation(id, locationId) })
    }

    fun listProviderSpecialties() : ArrayList<ProviderSpecialty> {
        return ArrayList(specialtyIds.map { specialtyId -> ProviderSpecialty(id, specialtyId) })
    }

    val formattedSpecialtyList: String
        get() {
            // Names that DataUtils.isNotEmpty rejects are skipped, and the rest are joined with ",
            // ". Example: Cardiology and Surgery give "Cardiology, Surgery".
            val list = ArrayList<Any>()
            for (specialty in specialties) {
                if (DataUtils.isNotEmpty(specialty.name)) {
                    list.add(specialty.name as String)
                }
            }
            return DataUtils.joinToString(list, ", ")
        }
}
