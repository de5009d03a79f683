// Stand-in for Google Maps' OnMapReadyCallback: told by SupportMapFragment.getMapAsync when the map exists.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
