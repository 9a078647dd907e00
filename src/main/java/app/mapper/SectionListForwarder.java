package app.mapper;

import app.model.specialty.Provider;

import j.i.b.c;

import java.util.ArrayList;

import k.a.c.l;

public final class SectionListForwarder<T> implements l<Provider> {
    public final l downstream;

    @Override
    public final void a(ArrayList<Provider> it) {
        if (it != null) {
            l.a(downstream, it);
        } else {
            c.a("it");
            throw null;

        }
    }

    public SectionListForwarder(l downstream) {
        this.downstream = downstream;
    }
}
