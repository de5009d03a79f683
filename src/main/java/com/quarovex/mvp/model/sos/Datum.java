/*
 * One SOS entry with a title and a phone number. Both are strings, so leading zeros or symbols in
 * the number are kept as sent.
 */
package com.quarovex.mvp.model.sos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    public String getTitle() {
        return title;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
