/*
 * Gson maps "sector_id" and "sector_title" onto one sector entry of the sign-up sector list.
 */
package com.quarovex.mvp.model.service_provider_signup.sector;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SectorDatum {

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

    /**
     * Returns only the title, or null when none was parsed, so any list or spinner that renders
     * items through toString shows the sector title.
     */
    @Override
    public String toString() {
        return this.sectorTitle;
    }
}
