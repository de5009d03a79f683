/*
 * Wraps the customer_otp object, whose own fields include a second customer_otp key, so the JSON
 * nests as {"customer_otp": {"customer_otp": …, "customer_id": …}}.
 */
package com.quarovex.mvp.model.customerotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerOtpDataInfo {

    @SerializedName("customer_otp")
    @Expose
    private CustomerOtpData customerOtpData;

    public CustomerOtpData getCustomerOtpData() {
        return customerOtpData;
    }

    public void setCustomerOtpData(CustomerOtpData customerOtpData) {
        this.customerOtpData = customerOtpData;
    }
}
