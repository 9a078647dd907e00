/*
 * Passes each received list of Location objects unchanged to the downstream callback given at
 * construction. A null downstream means nothing is forwarded, and a null list ends in an
 * exception.
 */
package app.mapper;

import app.model.specialty.Location;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.callback.Callback;

public final class LocationListForwarder<T> implements Callback<Location> {
    public final Callback downstream;

    @Override
    public final void onResult(ArrayList<Location> it) {
        if (it != null) {
            if (downstream != null) downstream.onResult(it);
        } else {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;

        }
    }

    public LocationListForwarder(Callback downstream) {
        this.downstream = downstream;
    }
}
