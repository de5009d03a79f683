/*
 * Holds the sector list that Gson reads from the "sector_data" key and does no work of its own.
 */
package com.quarovex.mvp.model.service_provider_signup.sector;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * Null until it is set or parsed from a response that carries "sector_data".
     */
    @SerializedName("sector_data")
    @Expose
    private List<SectorDatum> sectorData = null;

    public List<SectorDatum> getSectorData() {
        return sectorData;
    }

    public void setSectorData(List<SectorDatum> sectorData) {
        this.sectorData = sectorData;
    }

}
