/*
 * Holds one country entry. Only its phonecode key is mapped, and Gson ignores any other keys in
 * the object.
 */
package com.quarovex.mvp.model.countrylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryData {

    @SerializedName("phonecode")
    @Expose
    private String phonecode;

    public String getPhonecode() {
        return phonecode;
    }
}
