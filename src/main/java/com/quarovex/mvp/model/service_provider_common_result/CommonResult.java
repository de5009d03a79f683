/*
 * Minimal reply holding just status and message, for answers that carry no data object. Both
 * fields are boxed and may be null.
 */
package com.quarovex.mvp.model.service_provider_common_result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonResult {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
