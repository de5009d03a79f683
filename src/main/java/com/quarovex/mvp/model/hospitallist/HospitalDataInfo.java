/*
 * Gson model for a paged hospital list response: the hospital_data array, one utility_data object,
 * the settings_data block and a total_page count. Its SettingsData is the com.quarovex.mvp.model
 * class, not the citylist copy.
 */
package com.quarovex.mvp.model.hospitallist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovex.mvp.model.SettingsData;
import com.quarovex.mvp.model.utilitylist.UtilityData;

import java.util.List;

public class HospitalDataInfo {

    /**
     * Starts null and stays null when the key is absent, so callers must check before iterating;
     * an empty JSON array gives an empty list.
     */
    @SerializedName("hospital_data")
    @Expose
    private List<HospitalData> hospitalData = null;
    @SerializedName("utility_data")
    @Expose
    private UtilityData utilityData;
    @SerializedName("settings_data")
    @Expose
    private SettingsData settingsData;
    /**
     * Boxed, so a missing total_page is null.
     */
    @SerializedName("total_page")
    @Expose
    private Integer totalPage;

    public List<HospitalData> getHospitalData() {
        return hospitalData;
    }

    public void setHospitalData(List<HospitalData> hospitalData) {
        this.hospitalData = hospitalData;
    }

    public UtilityData getUtilityData() {
        return utilityData;
    }

    public void setUtilityData(UtilityData utilityData) {
        this.utilityData = utilityData;
    }

    public SettingsData getSettingsData() {
        return settingsData;
    }

    public void setSettingsData(SettingsData settingsData) {
        this.settingsData = settingsData;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }
}
