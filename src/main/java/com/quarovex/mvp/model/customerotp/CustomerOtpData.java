/*
 * Gson model pairing a numeric customer_otp with a string customer_id; it is the inner object that
 * CustomerOtpDataInfo holds.
 */
package com.quarovex.mvp.model.customerotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerOtpData {

    /**
     * Boxed Integer, so it is null when the key is missing; unbox it only after a null check.
     */
    @SerializedName("customer_otp")
    @Expose
    private Integer customerOtp;
    @SerializedName("customer_id")
    @Expose
    private String customerId;

    public Integer getCustomerOtp() {
        return customerOtp;
    }

    public void setCustomerOtp(Integer customerOtp) {
        this.customerOtp = customerOtp;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

}
