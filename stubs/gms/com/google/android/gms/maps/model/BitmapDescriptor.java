// Stand-in for Google Maps' BitmapDescriptor: only remembers the drawable resource id of a marker icon.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
