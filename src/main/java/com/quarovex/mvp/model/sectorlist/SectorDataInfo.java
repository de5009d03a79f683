/*
 * Gson model for a sector list response: the sector_data array of SectorData plus the
 * settings_data block, typed as com.quarovex.mvp.model.SettingsData. The list starts null and
 * stays null if the key is absent, so check it before iterating.
 */
package com.quarovex.mvp.model.sectorlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovex.mvp.model.SettingsData;

import java.util.List;

public class SectorDataInfo {

    @SerializedName("sector_data")
    @Expose
    private List<SectorData> sectorData = null;
    @SerializedName("settings_data")
    @Expose
    private SettingsData settingsData;

    public List<SectorData> getSectorData() {
        return sectorData;
    }

    public void setSectorData(List<SectorData> sectorData) {
        this.sectorData = sectorData;
    }

    public SettingsData getSettingsData() {
        return settingsData;
    }

    public void setSettingsData(SettingsData settingsData) {
        this.settingsData = settingsData;
    }
}
