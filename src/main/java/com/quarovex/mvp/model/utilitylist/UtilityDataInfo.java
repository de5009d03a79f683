/*
 * Top-level payload of a utility list response: a page count, the list of UtilityData entries, one
 * CityData object and settings data, each bound by Gson to its JSON key.
 */
package com.quarovex.mvp.model.utilitylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovex.mvp.model.SettingsData;
import com.quarovex.mvp.model.citylist.CityData;

import java.util.List;

public class UtilityDataInfo {

    @SerializedName("total_page")
    @Expose
    private Integer totalPage;
    /**
     * Null rather than an empty list when "utility_data" is missing, so callers must check it
     * before iterating.
     */
    @SerializedName("utility_data")
    @Expose
    private List<UtilityData> utilityData = null;

    public List<UtilityData> getUtilityData() {
        return utilityData;
    }

    public void setUtilityData(List<UtilityData> utilityData) {
        this.utilityData = utilityData;
    }

    @SerializedName("city_data")
    @Expose
    private CityData cityData;

    public CityData getCityData() {
        return cityData;
    }

    public void setCityData(CityData cityData) {
        this.cityData = cityData;
    }

    public SettingsData getSettingsData() {
        return settingsData;
    }

    public void setSettingsData(SettingsData settingsData) {
        this.settingsData = settingsData;
    }

    /**
     * Declared after its accessors. Gson binds by field and annotation, so the placement has no
     * effect.
     */
    @SerializedName("settings_data")
    @Expose
    private SettingsData settingsData;

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }


}
