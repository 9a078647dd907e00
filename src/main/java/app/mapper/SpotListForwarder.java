package app.mapper;

import app.model.specialty.Category;

import j.i.b.c;

import java.util.ArrayList;

import k.a.c.l;

public final class SpotListForwarder<T> implements l<Category> {
    public final l downstream;

    @Override
    public final void a(ArrayList<Category> it) {
        if (it != null) {
            l.a(downstream, it);
        } else {
            c.a("it");
            throw null;
        }
    }

    public SpotListForwarder(l downstream) {
        this.downstream = downstream;
    }
}
