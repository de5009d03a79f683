/*
 * Gson maps a utility-list reply onto this class: the numeric status, the message and the
 * UtilityDataInfo payload, each under its JSON key and read through a getter, with no setters.
 */
package com.quarovex.mvp.model.utilitylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UtilityListResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private UtilityDataInfo data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UtilityDataInfo getData() {
        return data;
    }
}
