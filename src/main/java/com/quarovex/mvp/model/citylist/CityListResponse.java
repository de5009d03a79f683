/*
 * Top-level city list reply. Gson reads status and message and nests the data object as
 * CityDataInfo, from which callers reach the cities and page count. Any missing key leaves its
 * getter returning null.
 */
package com.quarovex.mvp.model.citylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityListResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private CityDataInfo data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CityDataInfo getData() {
        return data;
    }
}
