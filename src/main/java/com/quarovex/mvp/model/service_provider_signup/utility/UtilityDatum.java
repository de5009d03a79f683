/*
 * Carries one utility entry of the sign-up flow, filled by Gson from JSON and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must stay in step:
 * they handle the same eight fields in the same order, and CREATOR connects Android's unparceling
 * to that constructor. The isSelected flag is local state that travels through the Parcel along
 * with the parsed fields.
 */
package com.quarovex.mvp.model.service_provider_signup.utility;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UtilityDatum implements Parcelable {

    @SerializedName("utility_id")
    @Expose
    private String utilityId;
    @SerializedName("sector_id")
    @Expose
    private String sectorId;
    @SerializedName("utility_title")
    @Expose
    private String utilityTitle;
    @SerializedName("hospital_name_field")
    @Expose
    private String hospitalNameField;
    @SerializedName("doctor_name_field")
    @Expose
    private String doctorNameField;
    @SerializedName("has_category")
    @Expose
    private Integer hasCategory;
    @SerializedName("is_blood_bank")
    @Expose
    private String isBloodBank;
    /**
     * Has no JSON key; it starts false and changes only through setSelected.
     */
    private boolean isSelected = false;

    public UtilityDatum() {

    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. A Parcel has no field names,
     * so reordering either side shifts every later value into the wrong field.
     */
    protected UtilityDatum(Parcel in) {
        utilityId = in.readString();
        sectorId = in.readString();
        utilityTitle = in.readString();
        hospitalNameField = in.readString();
        doctorNameField = in.readString();
        // readValue restores a null hasCategory as null, which readInt could not do.
        hasCategory = (Integer) in.readValue(Integer.class.getClassLoader());
        isBloodBank = in.readString();
        // Unboxed into the primitive flag. writeToParcel always boxes a real boolean here, so the
        // value read back is never null.
        isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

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

    @Override
    public String toString() {
        return this.utilityTitle;
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<UtilityDatum> CREATOR = new Parcelable.Creator<UtilityDatum>() {
        @Override
        public UtilityDatum createFromParcel(Parcel source) {
            return new UtilityDatum(source);
        }

        @Override
        public UtilityDatum[] newArray(int size) {
            return new UtilityDatum[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(utilityId);
        dest.writeString(sectorId);
        dest.writeString(utilityTitle);
        dest.writeString(hospitalNameField);
        dest.writeString(doctorNameField);
        // writeValue tags the type and allows null, which matches the readValue call in the
        // constructor.
        dest.writeValue(hasCategory);
        dest.writeString(isBloodBank);
        dest.writeValue(isSelected);
    }

    public String getHospitalNameField() {
        return hospitalNameField;
    }

    public void setHospitalNameField(String hospitalNameField) {
        this.hospitalNameField = hospitalNameField;
    }

    public String getDoctorNameField() {
        return doctorNameField;
    }

    public void setDoctorNameField(String doctorNameField) {
        this.doctorNameField = doctorNameField;
    }
}
