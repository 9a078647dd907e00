package app.mapper;

import app.model.specialty.Location;

import j.i.b.c;

import java.util.ArrayList;

import k.a.c.l;

public final class LocationListForwarder<T> implements l<Location> {
    public final l downstream;

    @Override
    public final void a(ArrayList<Location> it) {
        if (it != null) {
            l.a(downstream, it);
        } else {
            c.a("it");
            throw null;

        }
    }

    public LocationListForwarder(l downstream) {
        this.downstream = downstream;
    }
}
