/*
 * Wraps a required list of Location objects. The constructor rejects null with an exception, and
 * getLocations returns the very list instance that was passed in, not a copy.
 */
package app.model;

import app.model.specialty.Location;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LocationList {
    public final ArrayList<Location> locations;

    public LocationList(ArrayList<Location> arrayList) {
        if (arrayList != null) {
            this.locations = arrayList;
        } else {
            Intrinsics.checkNotNullParameter(arrayList, "locations");
            throw null;
        }
    }

    public final ArrayList<Location> getLocations() {
        return this.locations;
    }
}
