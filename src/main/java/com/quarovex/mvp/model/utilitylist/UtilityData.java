/*
 * Maps one utility entry of the utility list: string ids, a title, a category flag and a blood
 * bank marker. Unlike UtilityDatum, it has no hospital or doctor name fields, no selection state
 * and no Parcelable support.
 */
package com.quarovex.mvp.model.utilitylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UtilityData {

    @SerializedName("utility_id")
    @Expose
    private String utilityId;
    @SerializedName("sector_id")
    @Expose
    private String sectorId;
    @SerializedName("utility_title")
    @Expose
    private String utilityTitle;

    /**
     * Boxed, so a missing "has_category" gives null rather than 0.
     */
    @SerializedName("has_category")
    @Expose
    private Integer hasCategory;
    /**
     * Kept as the raw JSON string. HospitalDetailPresenterImpl.updateRatings takes a String of the
     * same name and sends it as "is_blood_bank".
     */
    @SerializedName("is_blood_bank")
    @Expose
    private String isBloodBank;

    public String getUtilityId() {
        return utilityId;
    }

    public void setUtilityId(String utilityId) {
        this.utilityId = utilityId;
    }

    public String getSectorId() {
        return sectorId;
    }

    public void setSectorId(String sectorId) {
        this.sectorId = sectorId;
    }

    public String getUtilityTitle() {
        return utilityTitle;
    }

    public void setUtilityTitle(String utilityTitle) {
        this.utilityTitle = utilityTitle;
    }


    public Integer getHasCategory() {
        return hasCategory;
    }

    public void setHasCategory(Integer hasCategory) {
        this.hasCategory = hasCategory;
    }

    public String getIsBloodBank() {
        return isBloodBank;
    }

    public void setIsBloodBank(String isBloodBank) {
        this.isBloodBank = isBloodBank;
    }
}
