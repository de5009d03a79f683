/*
 * Utility category list reply, with status, message and a data object parsed as
 * UtilityCategoryDataInfo. Gson leaves any absent field null, so check getData before reading
 * categories.
 */
package com.quarovex.mvp.model.utilitycategorylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UtilityCategoryListResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private UtilityCategoryDataInfo data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UtilityCategoryDataInfo getData() {
        return data;
    }
}
