// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps Android API, Google Play
// services). It draws nothing: it keeps the map type, the markers and the last camera update it is
// given, so a run or a test can read them back (getMarkers, getCameraUpdate are stand-in only).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;

    private final List<MarkerOptions> markers = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private CameraUpdate cameraUpdate;

    GoogleMap() {
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * Returns nothing here, whereas the real addMarker returns the Marker it draws.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    /**
     * Only stores the update; the real map moves at once and throws if a bounds update comes
     * before the map has been laid out.
     */
    public void moveCamera(CameraUpdate update) {
        cameraUpdate = update;
    }

    public void clear() {
        markers.clear();
    }

    /** The markers added since the last clear(), in order. */
    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    /** The last update given to moveCamera, or null. */
    public CameraUpdate getCameraUpdate() {
        return cameraUpdate;
    }
}
