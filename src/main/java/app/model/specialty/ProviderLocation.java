/*
 * Maps one provider id to one location id as a row of pr_provider_location, and both fields carry
 * primaryKey. Unlike most of the row types, it is not Parcelable.
 */
package app.model.specialty;

import toolkit.data.json.JsonParam;
import toolkit.data.json.Jsonable;
import lib.core.data.DataModel;
import toolkit.data.sql.Column;
import app.database.Table;

@Table(tableName = "pr_provider_location")
public final class ProviderLocation implements DataModel, Jsonable {

    @JsonParam
    @Column(primaryKey = true)
    public int locationId;
    @JsonParam
    @Column(primaryKey = true)
    public int providerId;

    public ProviderLocation() {
    }

    /**
     * Takes providerId first, even though locationId is declared first, so swapping the arguments
     * silently links the wrong rows.
     */
    public ProviderLocation(int providerId, int locationId) {
        this.providerId = providerId;
        this.locationId = locationId;
    }

    public final int getProviderId() {
        return this.providerId;
    }

    public final void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public final int getLocationId() {
        return this.locationId;
    }

    public final void setLocationId(int locationId) {
        this.locationId = locationId;
    }
}
