/*
 * Carries only the provider's first and last name from user_data. Gson skips any other keys in
 * that object during parsing.
 */
package com.quarovex.mvp.model.profile_information;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
