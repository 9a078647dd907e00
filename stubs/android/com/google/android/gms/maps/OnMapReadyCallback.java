// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps Android API, Google Play
// services): same public name and method, so the app compiles and runs without Play services.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
