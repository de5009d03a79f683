/*
 * Search reply that nests the result set under data as SearchListDataInfo. status and message sit
 * at the top level, and each is null when its key is missing.
 */
package com.quarovex.mvp.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchListResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private SearchListDataInfo data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public SearchListDataInfo getData() {
        return data;
    }
}
