/*
 * Wraps customer_data inside the login reply's data object. getCustomerData returns null when that
 * key is absent.
 */
package com.quarovex.mvp.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("customer_data")
    @Expose
    private CustomerData customerData;

    public CustomerData getCustomerData() {
        return customerData;
    }
}
