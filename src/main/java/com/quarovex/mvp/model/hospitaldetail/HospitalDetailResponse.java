/*
 * Wraps a hospital detail reply, with status and message at the top and the nested data object
 * parsed as Data. A reply with no data key leaves getData returning null.
 */
package com.quarovex.mvp.model.hospitaldetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Also the reply of update_ratings. data is the hospitaldetail Data, not HospitalDetailInfo.
 */
public class HospitalDetailResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
