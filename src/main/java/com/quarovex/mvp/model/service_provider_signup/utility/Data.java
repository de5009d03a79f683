/*
 * Holds the utility list that Gson reads from the "utility_data" key, typed as ArrayList rather
 * than List.
 */
package com.quarovex.mvp.model.service_provider_signup.utility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {

    /**
     * Null until it is set or parsed from a response that carries "utility_data".
     */
    @SerializedName("utility_data")
    @Expose
    private ArrayList<UtilityDatum> utilityData = null;

    public ArrayList<UtilityDatum> getUtilityData() {
        return utilityData;
    }

    public void setUtilityData(ArrayList<UtilityDatum> utilityData) {
        this.utilityData = utilityData;
    }

}
