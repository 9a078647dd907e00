/*
 * Maps one provider id to one specialty id as a row of pr_provider_specialty, and both fields
 * carry primaryKey. The class is not Parcelable.
 */
package app.model.specialty;

import toolkit.data.json.JsonParam;
import toolkit.data.json.Jsonable;
import lib.core.data.DataModel;
import toolkit.data.sql.Column;
import app.database.Table;

@Table(tableName = "pr_provider_specialty")
public final class ProviderSpecialty implements DataModel, Jsonable {

    @JsonParam
    @Column(primaryKey = true)
    public int providerId;
    @JsonParam
    @Column(primaryKey = true)
    public int specialtyId;

    public ProviderSpecialty() {
    }

    /**
     * The argument order matches the field order, provider id then specialty id, and both values
     * default to 0 with the empty constructor.
     */
    public ProviderSpecialty(int providerId, int specialtyId) {
        this.providerId = providerId;
        this.specialtyId = specialtyId;
    }

    public final int getProviderId() {
        return this.providerId;
    }

    public final void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public final int getSpecialtyId() {
        return this.specialtyId;
    }

    public final void setSpecialtyId(int specialtyId) {
        this.specialtyId = specialtyId;
    }
}
