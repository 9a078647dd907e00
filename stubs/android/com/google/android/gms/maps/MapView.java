// Stand-in for com.google.android.gms.maps.MapView (Google Maps Android API, Google Play services).
// A plain FrameLayout usable from a layout; it draws no map and holds one GoogleMap stand-in,
// which it hands to getMapAsync callbacks right away.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty here, while the real view needs this lifecycle call forwarded before it shows a map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    /**
     * Calls back inside this call on the caller's thread, whereas the real view calls back on the
     * main thread once the map is ready.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
