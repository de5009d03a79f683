package com.quarovex.mvp.model.service_provider_signup.city_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityDatum {

    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("city_name")
    @Expose
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    /**
     * Returns only the city name, so the spinner's ArrayAdapter shows it.
     */
    @Override
    public String toString() {
        return this.cityName;
    }
}
