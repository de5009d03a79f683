/*
 * Gson model of the advertisement reply: a status, a message and a nested AdvertisementData,
 * exposed only through getters. Each field maps to its @SerializedName key and stays null when
 * that key is absent.
 */
package com.quarovex.mvp.model.advertisement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvertisementResponse {

    /**
     * Boxed, so a missing status is null, and unboxing it throws.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private AdvertisementData data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AdvertisementData getData() {
        return data;
    }
}
