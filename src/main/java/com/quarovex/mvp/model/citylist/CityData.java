/*
 * Holds one city entry from a JSON reply. Gson fills cityId and cityName from the city_id and
 * city_name keys, and both are read-only strings.
 */
package com.quarovex.mvp.model.citylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityData {

    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("city_name")
    @Expose
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
