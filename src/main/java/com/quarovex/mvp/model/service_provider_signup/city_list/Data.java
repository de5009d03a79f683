/*
 * Wraps the city_data array as a list of CityDatum. It is null rather than empty when city_data is
 * missing.
 */
package com.quarovex.mvp.model.service_provider_signup.city_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("city_data")
    @Expose
    private List<CityDatum> cityData = null;

    public List<CityDatum> getCityData() {
        return cityData;
    }
}
