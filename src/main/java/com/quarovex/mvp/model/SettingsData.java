/*
 * Gson model that maps the helping_hand, scheme and sos JSON keys onto camel-case string fields
 * through @SerializedName. @Expose keeps each field in play when Gson is built to handle only
 * exposed fields, and any key absent from the JSON leaves its field null.
 */
package com.quarovex.mvp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingsData {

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
