/*
 * Gson model for one sector: a sector_id and a sector_title, both strings, each null when its key
 * is missing. SectorDataInfo holds a list of these under sector_data.
 */
package com.quarovex.mvp.model.sectorlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SectorData {

    @SerializedName("sector_id")
    @Expose
    private String sectorId;
    @SerializedName("sector_title")
    @Expose
    private String sectorTitle;

    public String getSectorId() {
        return sectorId;
    }

    public void setSectorId(String sectorId) {
        this.sectorId = sectorId;
    }

    public String getSectorTitle() {
        return sectorTitle;
    }

    public void setSectorTitle(String sectorTitle) {
        this.sectorTitle = sectorTitle;
    }

}
