// Stand-in for Google Play services' LocationServices entry point: hands out the LocationManager-backed
// FusedLocationProviderClient below (the real one needs the Google Play services app on the device).
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
