/*
 * Provider identity from the login reply. The id is a string, so it is kept exactly as sent even
 * when the value is numeric.
 */
package com.quarovex.mvp.model.service_provider_login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
