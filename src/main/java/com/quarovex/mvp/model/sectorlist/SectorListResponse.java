/*
 * Sector list reply with status, message and a data object parsed as SectorDataInfo, reached
 * through getSectorDataInfo. The Java field name can change freely, but changing the data key in
 * the annotation would stop this class matching the JSON.
 */
package com.quarovex.mvp.model.sectorlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * sector_list is also parsed as service_provider_signup.sector.Sector, so data uses the same key.
 */
public class SectorListResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private SectorDataInfo sectorDataInfo;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public SectorDataInfo getSectorDataInfo() {
        return sectorDataInfo;
    }
}
