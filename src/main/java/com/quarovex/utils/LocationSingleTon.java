package com.quarovex.utils;

/**
 * Last known device position, shared across screens. Both values start as "0", never null,
 * because they are sent as request fields before any fix arrives.
 */
public class LocationSingleTon {
    private static final LocationSingleTon INSTANCE = new LocationSingleTon();

    private String latitude = "0";
    private String longitude = "0";

    private LocationSingleTon() {
    }

    public static LocationSingleTon getInstance() {
        return INSTANCE;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
