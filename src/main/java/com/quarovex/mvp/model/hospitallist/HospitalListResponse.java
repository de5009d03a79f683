/*
 * Top-level hospital list reply. Gson maps status, message and the data object, which becomes
 * HospitalDataInfo. Each field is null when its key is absent, so check getData before use.
 */
package com.quarovex.mvp.model.hospitallist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HospitalListResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private HospitalDataInfo data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public HospitalDataInfo getData() {
        return data;
    }
}
