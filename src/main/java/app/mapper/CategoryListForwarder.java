/*
 * Passes a category list on to downstream unchanged. A null list makes checkNotNullParameter throw
 * a NullPointerException, and a null downstream drops the list.
 */
package app.mapper;

import app.model.specialty.Category;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.callback.Callback;

public final class CategoryListForwarder<T> implements Callback<Category> {
    /**
     * A raw type, so the list reaches downstream without any check on its elements.
     */
    public final Callback downstream;

    @Override
    public final void onResult(ArrayList<Category> it) {
        if (it != null) {
            if (downstream != null) downstream.onResult(it);
        } else {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
    }

    public CategoryListForwarder(Callback downstream) {
        this.downstream = downstream;
    }
}
