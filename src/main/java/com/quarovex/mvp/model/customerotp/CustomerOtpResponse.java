/*
 * Customer OTP reply with status, message and a data object parsed into CustomerOtpDataInfo. Gson
 * builds the nested object only when the data key is present; otherwise getData returns null.
 */
package com.quarovex.mvp.model.customerotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerOtpResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private CustomerOtpDataInfo data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CustomerOtpDataInfo getData() {
        return data;
    }
}
