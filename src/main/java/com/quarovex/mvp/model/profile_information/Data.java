/*
 * Wraps the user_data object of the profile reply as UserData. It is null when user_data is
 * absent.
 */
package com.quarovex.mvp.model.profile_information;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("user_data")
    @Expose
    private UserData userData;

    public UserData getUserData() {
        return userData;
    }
}
