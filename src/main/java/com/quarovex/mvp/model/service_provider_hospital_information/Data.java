/*
 * Gson model carrying approved_data and unapproved_data, both parsed into the same ApprovedData
 * shape. Each field stays null when its key is missing, so a response may carry either one, both
 * or neither.
 */
package com.quarovex.mvp.model.service_provider_hospital_information;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("approved_data")
    @Expose
    private ApprovedData approvedData;

    @SerializedName("unapproved_data")
    @Expose
    private ApprovedData unapprovedData = null;

    public ApprovedData getApprovedData() {
        return approvedData;
    }

    public void setApprovedData(ApprovedData approvedData) {
        this.approvedData = approvedData;
    }

    public ApprovedData getUnapprovedData() {
        return unapprovedData;
    }

    public void setUnapprovedData(ApprovedData unapprovedData) {
        this.unapprovedData = unapprovedData;
    }
}
