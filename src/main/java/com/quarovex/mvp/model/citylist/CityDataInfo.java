/*
 * Carries the data object of the city list reply: the cities on a page, the total page count and
 * the settings. Gson fills each field by its key.
 */
package com.quarovex.mvp.model.citylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * settings_data maps to the same-package citylist SettingsData.
 */
public class CityDataInfo {

    /**
     * Stays null, not empty, when city_data is missing from the JSON.
     */
    @SerializedName("city_data")
    @Expose
    private List<CityData> cityData = null;
    @SerializedName("total_page")
    @Expose
    private Integer totalPage;
    @SerializedName("settings_data")
    @Expose
    private SettingsData settingsData;

    public List<CityData> getCityData() {
        return cityData;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public SettingsData getSettingsData() {
        return settingsData;
    }
}
