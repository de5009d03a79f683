/*
 * Top-level country list reply. The field named countryDataInfo is filled from the data key, so
 * the Java field can be renamed freely, while changing the annotation would stop it matching the
 * JSON.
 */
package com.quarovex.mvp.model.countrylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private CountryDataInfo countryDataInfo;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CountryDataInfo getCountryDataInfo() {
        return countryDataInfo;
    }
}
