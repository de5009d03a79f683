/*
 * Plain Gson holder of three string settings, each filled from its @SerializedName key and left
 * null when the key is absent; the accessors add no logic.
 */
package com.quarovex.mvp.model.citylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same keys as com.quarovex.mvp.model.SettingsData; HospitalDataInfo and SectorDataInfo import
 * that class, not this one.
 */
public class SettingsData {

    /**
     * Because the two SettingsData classes share a simple name, a file that needs both must fully
     * qualify one of them.
     */
    @SerializedName("helping_hand")
    @Expose
    private String helpingHand;

    @SerializedName("scheme")
    @Expose
    private String scheme;

    @SerializedName("sos")
    @Expose
    private String sos;

    public String getHelpingHand() {
        return helpingHand;
    }

    public void setHelpingHand(String helpingHand) {
        this.helpingHand = helpingHand;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getSos() {
        return sos;
    }

    public void setSos(String sos) {
        this.sos = sos;
    }

}
