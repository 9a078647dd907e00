/*
 * Relays a list of Provider objects as it is to the downstream callback supplied in the
 * constructor. A null downstream silently drops the list, while a null list ends in an exception.
 */
package app.mapper;

import app.model.specialty.Provider;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.callback.Callback;

public final class SectionListForwarder<T> implements Callback<Provider> {
    public final Callback downstream;

    @Override
    public final void onResult(ArrayList<Provider> it) {
        if (it != null) {
            if (downstream != null) downstream.onResult(it);
        } else {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;

        }
    }

    public SectionListForwarder(Callback downstream) {
        this.downstream = downstream;
    }
}
