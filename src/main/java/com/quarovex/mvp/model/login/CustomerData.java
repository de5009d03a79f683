/*
 * Profile of a logged-in customer as nested in the login reply's customer_data object.
 */
package com.quarovex.mvp.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerData {

    /**
     * Boxed Integer, unlike most ids in these models: Gson accepts a number or numeric text here,
     * throws on other text, and leaves it null when the key is missing.
     */
    @SerializedName("customer_id")
    @Expose
    private Integer customerId;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("address")
    @Expose
    private String address;

    public Integer getCustomerId() {
        return customerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }
}
