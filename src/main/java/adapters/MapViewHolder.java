package adapters;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.specialty.Location;

import app.model.LocationList;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import common.lib.ui.widget.list.DataItem;

import app.util.p;
import h.c.a.a.g.f.g_2;
import h.c.a.a.g.f.l;

import org.prilenex.heartnow.R;

/**
 * Updates a mapView with the locations from the provided list.
 * 
 */
public final class MapViewHolder extends RecyclerView.ViewHolder implements DataItem, h.c.a.a.g.d {
    /**
     * map stays null until the map arrives in a(), and locations stays null until onBind.
     * fitBounds needs both and does nothing while either is missing.
     */
    public h.c.a.a.g.b map;
    public LocationList locations;
    public MapView mapView;
    
    /**
     * Updates a mapView with the locations from the provided list.
     * 
     */
    public MapViewHolder(View prmView, View itemView) {
        // If the layout has no mapView, none of the calls below run, map never gets set, and
        // fitBounds stays a no-op.
        super(itemView);
        mapView = ((MapView) this.itemView.findViewById(R.id.mapView));
        if (mapView != null) {
            MapView mapView = this.mapView;
            if (mapView == null) {
                j.i.b.c.a();
                throw null;
            }
            mapView.a((Bundle) null);
            MapView mapView2 = this.mapView;
            if (mapView2 == null) {
                j.i.b.c.a();
                throw null;
            }
            mapView2.a();
            MapView mapView3 = this.mapView;
            if (mapView3 == null) {
                j.i.b.c.a();
                throw null;
            }
            mapView3.a(this);
        }
    }
    
    @Override 
    public void a(h.c.a.a.g.b prmMap) {
        if (prmMap == null) {
            j.i.b.c.a("googleMap");
            throw null;
        }
        map = prmMap;
        h.c.a.a.g.b googleMap = map;
        if (googleMap != null) {
            googleMap.a(1);
        }
        fitBounds();
    }
    
    /**
     * Adds a marker for each location and moves the camera so that all of them are visible.
     */
    final void fitBounds() {
        // Adds one marker per location on every call.
        final h.c.a.a.g.b googleMap = map;
        if (googleMap != null) {
            final LocationList locationList = locations;
            if (locationList != null) {
                // The start values of +infinity and -infinity let the first point set both south
                // and north. A NaN west means no point has been seen yet.
                double south = Double.POSITIVE_INFINITY;
                double north = Double.NEGATIVE_INFINITY;
                double east = Double.NaN;
                double west = Double.NaN;
                for (Location location : locationList.getLocations()) {
                    final double latitude = location.getLatitude();
                    final double longitude = location.getLongitude();
                    final LatLng latLng = new LatLng(latitude, longitude);
                    south = Math.min(south, latLng.latitude);
                    north = Math.max(north, latLng.latitude);
                    double longitude2 = latLng.longitude;
                    if (!Double.isNaN(west)) {
                        // When west > east, the range crosses the 180° meridian, so a point is
                        // inside if it lies on either side of it.
                        final boolean contained = (west <= east) ? (west <= longitude2 && longitude2 <= east) : (west <= longitude2 || longitude2 <= east);
                        if (!contained) {
                            // widen the longitude range on the side that needs the smaller extension
                            if (!(LatLngBounds.a(west, longitude2) < (longitude2 - east + 360.0) % 360.0)) {
                                east = longitude2;
                            } else {
                                west = longitude2;
                            }
                        } else {
                            longitude2 = west;
                            west = longitude2;
                        }
                    } else {
                        west = longitude2;
                        east = longitude2;
                    }
                    final h.c.a.a.g.g.c marker = new h.c.a.a.g.g.c();
                    marker.i = latLng;
                    marker.j = location.getName();
                    googleMap.a(marker);
                }
                // An empty list adds no markers and leaves the camera where it is, which also
                // keeps the NaN west from reaching the bounds.
                if (locationList.getLocations().size() > 0) {
                    p.a(!Double.isNaN(west), "no included points");
                    final LatLng latLng2 = new LatLng(south, west);
                    final LatLng latLng3 = new LatLng(north, east);
                    final LatLngBounds latLngBounds = new LatLngBounds(latLng2, latLng3);
                    h.c.a.a.g.a_2 cameraUpdate;
                    try {
                        h.c.a.a.g.f.a_2 factoryDelegate = p.d;
                        p.a(factoryDelegate, "CameraUpdateFactory is not initialized");
                        h.c.a.a.f.c.a_2 proxy = (g_2) factoryDelegate;
                        Parcel parcel = proxy.c();
                        h.c.a.a.f.c.c.a(parcel, latLngBounds);
                        parcel.writeInt(50);
                        Parcel reply = proxy.a(10, parcel);
                        h.c.a.a.d.b wrapper = h.c.a.a.d.b.a_2.a(reply.readStrongBinder());
                        // The binder is read before the reply Parcel is recycled, because a
                        // recycled Parcel must not be read.
                        reply.recycle();
                        cameraUpdate = new h.c.a.a.g.a_2(wrapper);
                    } catch (RemoteException ex) {
                        throw new h.c.a.a.g.g.d(ex);
                    }
                    googleMap.a(cameraUpdate);
                }
            }
        }
    }
    @Override  public void onBind(Object data, int position) {
        if (data == null) {
            j.i.b.c.a("data");
            throw null;
        }
        // Data that is not a LocationList clears locations, so fitBounds then draws nothing.
        locations = (data instanceof LocationList) ? ((LocationList) data) : null;
        h.c.a.a.g.b googleMap = map;
        if (googleMap != null) {
            googleMap.a(1);
        }
        fitBounds();
    }
    
    @Override  public void onRecycled() {
        h.c.a.a.g.b googleMap = map;
        if (googleMap != null) {
            try {
                final h.c.a.a.f.c.a_2 delegate = (l) googleMap.a;
                delegate.b(14, delegate.c());
            } catch (RemoteException ex) {
                throw new h.c.a.a.g.g.d(ex);
            }
        }
        h.c.a.a.g.b googleMap2 = map;
        if (googleMap2 != null) {
            googleMap2.a(0);
        }
    }
}
