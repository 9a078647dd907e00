package app.mapper;

import app.model.specialty.ContactNumber;

import j.i.b.c;

import java.util.ArrayList;

import k.a.c.l;

public final class BlockListForwarder<T> implements l<ContactNumber> {
    public final l downstream;

    @Override
    public final void a(ArrayList<ContactNumber> it) {
        if (it != null) {
            l.a(downstream, it);
        } else {
            c.a("it");
            throw null;
        }
    }

    public BlockListForwarder(l downstream) {
        this.downstream = downstream;
    }
}
