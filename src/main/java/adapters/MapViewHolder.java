/*
 * Shows a list of locations as markers on an embedded Google map inside a recycler row. The
 * constructor starts the map view and asks for the map asynchronously. onMapReady stores the map
 * and onBind stores the locations, and both then call fitBounds, so the markers and camera are set
 * once both have arrived. onRecycled clears the markers and sets the map type to none, so a reused
 * row shows nothing until it is bound again.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.specialty.Location;

import app.model.LocationList;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import common.lib.ui.widget.list.DataItem;

import app.util.DataUtils;

import kotlin.jvm.internal.Intrinsics;

import org.prilenex.heartnow.R;

/**
 * Updates a mapView with the locations from the provided list.
 * 
 */
public final class MapViewHolder extends RecyclerView.ViewHolder implements DataItem, OnMapReadyCallback {
    /**
     * map stays null until the map arrives in onMapReady(), and locations stays null until onBind.
     * fitBounds needs both and does nothing while either is missing.
     */
    public GoogleMap map;
    public LocationList locations;
    public MapView mapView;
    
    /**
     * Updates a mapView with the locations from the provided list.
     * 
     */
    public MapViewHolder(View prmView, View itemView) {
        super(itemView);
        // The map view is looked up on itemView, the second constructor argument. If there is no
        // R.id.mapView child, nothing is started and map stays null.
        mapView = ((MapView) this.itemView.findViewById(R.id.mapView));
        if (mapView != null) {
            MapView mapView = this.mapView;
            if (mapView == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // MapView needs its host's lifecycle calls forwarded to it. Here onCreate, with no
            // saved state, and onResume are made once right away, and getMapAsync then delivers
            // the map to onMapReady.
            mapView.onCreate(null);
            MapView mapView2 = this.mapView;
            if (mapView2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            mapView2.onResume();
            MapView mapView3 = this.mapView;
            if (mapView3 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            mapView3.getMapAsync(this);
        }
    }
    
    @Override 
    public void onMapReady(GoogleMap prmMap) {
        if (prmMap == null) {
            Intrinsics.checkNotNullParameter(prmMap, "googleMap");
            throw null;
        }
        map = prmMap;
        GoogleMap googleMap = map;
        if (googleMap != null) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
        // Locations that were bound before the map was ready are drawn now.
        fitBounds();
    }
    
    /**
     * Adds a marker for each location and moves the camera so that all of them are visible.
     */
    final void fitBounds() {
        final GoogleMap googleMap = map;
        if (googleMap != null) {
            final LocationList locationList = locations;
            if (locationList != null) {
                // south and north start at the infinities, so the first latitude replaces both.
                // west and east start as NaN, which marks that no longitude has been seen yet.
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
                    // Longitudes wrap at ±180, so the east-west range is kept as an arc from west
                    // to east. The arc crosses the antimeridian whenever west is greater than
                    // east.
                    if (!Double.isNaN(west)) {
                        // Example: with west 170 and east -170 the range crosses the antimeridian,
                        // so 175 is contained but 0 is not.
                        final boolean contained = (west <= east) ? (west <= longitude2 && longitude2 <= east) : (west <= longitude2 || longitude2 <= east);
                        if (!contained) {
                            // widen the longitude range on the side that needs the smaller extension
                            if (!((west - longitude2 + 360.0) % 360.0 < (longitude2 - east + 360.0) % 360.0)) {
                                // Reached when moving west would cost at least as much as moving
                                // east, so ties move east. Example: west 10, east 20 and a new
                                // longitude 30 give 340 against 10 degrees, so east becomes 30.
                                east = longitude2;
                            } else {
                                west = longitude2;
                            }
                        } else {
                            // A contained longitude leaves west and east as they were.
                            longitude2 = west;
                            west = longitude2;
                        }
                    } else {
                        // The first longitude seen becomes both ends of a zero-width range.
                        west = longitude2;
                        east = longitude2;
                    }
                    final MarkerOptions marker = new MarkerOptions().position(latLng).title(location.getName());
                    googleMap.addMarker(marker);
                }
                // An empty list adds no markers and leaves the camera where it was. Otherwise at
                // least one longitude has set west, which the checkState call requires.
                if (locationList.getLocations().size() > 0) {
                    DataUtils.checkState(!Double.isNaN(west), "no included points");
                    // LatLngBounds takes the south-west and north-east corners. When west is
                    // greater than east, the bounds span the antimeridian.
                    final LatLng latLng2 = new LatLng(south, west);
                    final LatLng latLng3 = new LatLng(north, east);
                    final LatLngBounds latLngBounds = new LatLngBounds(latLng2, latLng3);
                    // 50 is the padding in pixels kept between the bounds and the edges of the
                    // map.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 50);
                    googleMap.moveCamera(cameraUpdate);
                }
            }
        }
    }
    @Override  public void onBind(Object data, int position) {
        if (data == null) {
            Intrinsics.checkNotNullParameter(data, "data");
            throw null;
        }
        // Data of any other type clears the locations, and fitBounds then does nothing.
        locations = (data instanceof LocationList) ? ((LocationList) data) : null;
        // The map type is set back to normal here because onRecycled set it to none.
        GoogleMap googleMap = map;
        if (googleMap != null) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
        fitBounds();
    }
    
    @Override  public void onRecycled() {
        GoogleMap googleMap = map;
        if (googleMap != null) {
            // clear removes the markers that fitBounds added, so the next bind starts from an
            // empty map.
            googleMap.clear();
        }
        GoogleMap googleMap2 = map;
        if (googleMap2 != null) {
            googleMap2.setMapType(GoogleMap.MAP_TYPE_NONE);
        }
    }
}
