/*
 * Forwards a contact number list to downstream as is. A null downstream drops it, and a null list
 * makes checkNotNullParameter throw a NullPointerException before the throw null line is reached.
 */
package app.mapper;

import app.model.specialty.ContactNumber;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.callback.Callback;

public final class ContactNumberListForwarder<T> implements Callback<ContactNumber> {
    public final Callback downstream;

    @Override
    public final void onResult(ArrayList<ContactNumber> it) {
        if (it != null) {
            if (downstream != null) downstream.onResult(it);
        } else {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
    }

    public ContactNumberListForwarder(Callback downstream) {
        this.downstream = downstream;
    }
}
