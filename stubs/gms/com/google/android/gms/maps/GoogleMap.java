// Stand-in for Google Maps' GoogleMap: keeps markers, camera and listeners; draws nothing. Taps on
// SupportMapFragment's view reach the OnMapClickListener as a LatLng around the camera target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0f);
    private OnMapClickListener onMapClickListener;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, Float.isNaN(update.zoom) ? camera.zoom : update.zoom);
    }

    /**
     * In this stub the camera moves at once, unlike Google Maps, which animates the move over
     * time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * Does nothing in this stub, unlike Google Maps, which shows the my-location layer and throws
     * SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // dx, dy: pixels from the view centre (right, down). Web Mercator: 256 * 2^zoom pixels per 360 degrees.
    void tap(float dx, float dy) {
        if (onMapClickListener == null) {
            return;
        }
        double world = 256 * Math.pow(2, camera.zoom);
        double longitude = camera.target.longitude + dx * 360 / world;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(camera.target.latitude) / 2))
                - dy * 2 * Math.PI / world;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(y)));
        onMapClickListener.onMapClick(new LatLng(latitude, longitude));
    }
}
