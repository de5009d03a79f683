/*
 * Wraps the country_data array as a list of CountryData. The list stays null when the key is
 * absent.
 */
package com.quarovex.mvp.model.countrylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryDataInfo {

    @SerializedName("country_data")
    @Expose
    private List<CountryData> countryData = null;

    public List<CountryData> getCountryData() {
        return countryData;
    }
}
