/*
 * Schemes reply whose data is an array of Datum items given directly, not inside a wrapper object.
 * status is a Long here, unlike the Integer status of the other replies.
 */
package com.quarovex.mvp.model.schemes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Schemes {

    @SerializedName("status")
    @Expose
    private Long status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    /**
     * Returns a boxed Long, so compare it with equals or unbox it after a null check rather than
     * using ==.
     */
    public Long getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }
}
