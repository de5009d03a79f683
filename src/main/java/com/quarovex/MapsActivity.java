/*
 * Map screen that reads everything it displays from the launching Intent. onCreate sets the
 * toolbar title and a back button that calls finish(), then asks the map fragment for its map.
 * onMapReady runs later, once the map is loaded, and places a single marker with the camera
 * centred on it.
 */
package com.quarovex;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows one provider on the map, from the extras lat/long (Float), HOSPITAL_NAME, TITLE_NAME and
 * address.
 */
public class MapsActivity extends BasicActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("TITLE_NAME"));
        toolbar.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Missing extras default to 0f, and so do extras stored under another type such as double.
        // In either case the marker lands at 0,0.
        LatLng latLng = new LatLng(getIntent().getFloatExtra("lat", 0f), getIntent().getFloatExtra("long", 0f));
        googleMap.addMarker(new MarkerOptions().position(latLng)
                .title(getIntent().getStringExtra("HOSPITAL_NAME"))
                .snippet(getIntent().getStringExtra("address")));
        // Zoom level 15 frames the area of a few streets around the marker.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }
}
