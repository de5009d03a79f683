/*
 * Lets the user pick a point on a map and returns its latitude and longitude to the activity that
 * started this one. onCreate reads optional start coordinates from the intent and requests the
 * map. onMapReady checks location permission; once it is granted, a single high-accuracy fix is
 * requested. The first result places a draggable pin at the intent coordinates if both are given,
 * or else at the device position. Map taps move the pin, and Done returns the shared marker's
 * position with result code 12, but only after isLoaded has been set by a placed pin.
 */
package com.quarovex;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class LatLangActivity extends BasicActivity implements OnMapReadyCallback {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on a result
     * carrying this same value.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 123;
    private static final String TAG = LatLangActivity.class.getName();
    @BindView(R.id.include)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private boolean mLocationPermissionGranted;
    private MarkerOptions marker;
    private GoogleMap mMap;
    private LatLng latLng;
    /**
     * Stays false until a marker is placed (at the start point or by a map click), and Done does
     * nothing while it is false.
     */
    private boolean isLoaded = false;

    private String latitude;
    private String longitude;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private LocationCallback mLocationCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lat_lang);
        ButterKnife.bind(this);
        // Shown from the start and hidden only when the location callback places a starting pin,
        // so it stays visible when no fix arrives.
        progressBar.setVisibility(View.VISIBLE);
        Log.e(TAG, TAG);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Created here with the pin icon so the location callback can position this same object,
        // and Done can later read that position from it.
        marker = new MarkerOptions();
        marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));

        Intent intent = getIntent();
        if (intent != null) {
            // Extras are read as strings; a missing extra gives null, which the location callback
            // treats as no start point.
            latitude = intent.getStringExtra("LAT");
            longitude = intent.getStringExtra("LONG");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // updateLocationUI may only request permission. getDeviceLocation acts only if permission
        // was already granted; otherwise the permission-result path calls both once it is.
        updateLocationUI();
        getDeviceLocation();

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A fresh MarkerOptions replaces the shared one, so Done reads the tapped position
                // rather than the starting one.
                marker = new MarkerOptions().position(new LatLng(latLng.latitude, latLng.longitude));
                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
                // Clearing first leaves only the newly tapped pin on the map.
                mMap.clear();
                mMap.addMarker(marker);
                LatLangActivity.this.latLng = latLng;
                isLoaded = true;
                mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        });

    }

    private void getLocationPermission() {
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionGranted = true;
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // Reset before checking, so a result for any other request code leaves location treated as
        // not granted.
        mLocationPermissionGranted = false;
        switch (requestCode) {
            case PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                // An empty result array, as when the permission dialog is interrupted, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    mLocationPermissionGranted = true;
                }
            }
        }
        // A denial asks no more; the user can still pick a point by tapping the map.
        if (mLocationPermissionGranted) {
            updateLocationUI();
            getDeviceLocation();
        }
    }

    private void updateLocationUI() {
        // Called before the map is ready it does nothing; onMapReady calls it again once the map
        // exists.
        if (mMap == null) {
            return;
        }
        try {
            if (mLocationPermissionGranted) {
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
            } else {
                mMap.setMyLocationEnabled(false);
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
                // Asks for permission when it is not yet granted; the answer arrives in
                // onRequestPermissionsResult.
                getLocationPermission();
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    private void getDeviceLocation() {
        try {
            if (mLocationPermissionGranted) {
                // A new client and callback are made on each call, and onDestroy removes whichever
                // callback was stored last.
                mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(LatLangActivity.this);
                mLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        Location location = locationResult.getLastLocation();
                        mFusedLocationProviderClient.removeLocationUpdates(this); // it will ask only for one time

                        // Intent coordinates win over the device fix when both strings are
                        // non-empty; for example, LAT "12.5" and LONG "77.6" put the camera at
                        // (12.5, 77.6) at zoom 15 whatever the device reports.
                        if (latitude != null && !latitude.isEmpty() && longitude != null && !longitude.isEmpty()) {
                            LatLng originLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                            progressBar.setVisibility(View.GONE);
                            isLoaded = true;
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(originLatLng, 15));
                            // position() sets the point on the shared marker object, which is what
                            // onDoneClicked reads back with getPosition().
                            mMap.addMarker(marker.position(originLatLng)).setDraggable(true);
                        } else {
                            if (location != null) {
                                LatLng originLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                                progressBar.setVisibility(View.GONE);
                                isLoaded = true;
                                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(originLatLng, 15));
                                mMap.addMarker(marker.position(originLatLng)).setDraggable(true);
                            } else {
                                // The progress bar stays visible and isLoaded stays false until
                                // a map click places a marker.
                                showDialog(getString(R.string.no_location_detected));
                            }
                        }
                    }
                };

                LocationRequest locationRequest = LocationRequest.create();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                // Sets a 5000 ms interval between updates, but the callback removes itself on its
                // first result, so only one fix is used.
                locationRequest.setInterval(5000);
                // A null looper delivers results on the calling thread's looper, here the main
                // thread, so the callback can touch views and the map directly.
                mFusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, null);
            }


        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates still running (no fix came before the screen went) stop here.
        if (mFusedLocationProviderClient != null) {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
    }

    @OnClick(R.id.ivBack)
    void onBackClicked() {
        finish();
    }

    @OnClick(R.id.ivDone)
    void onDoneClicked() {
        // Ignores Done until a pin exists, so a null or unset position is never returned.
        if (isLoaded) {
            latLng = marker.getPosition();
            Intent intent = new Intent(LatLangActivity.this, ServiceProviderSignupActivity.class);
            intent.putExtra("latitude", latLng.latitude);
            intent.putExtra("longitude", latLng.longitude);
            // setResult delivers this intent to whichever activity started this one for a result;
            // the component class set on it does not change where it goes. The coordinates travel
            // as double extras "latitude" and "longitude".
            setResult(12, intent);
            finish();
            // finish only schedules the close, so these log lines still run.
            Log.e(TAG, "Marker Lat " + latLng.latitude);
            Log.e(TAG, "Marker Longit " + latLng.longitude);
        }
    }
}
