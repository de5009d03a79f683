package com.quarovex.mvp.model.hospitallist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of get_hospital_list_v2: the display fields of search.SearchListData plus the ids.
 */
public class HospitalData {

    @SerializedName("hospital_id")
    @Expose
    private String hospitalId;
    @SerializedName("utility_id")
    @Expose
    private String utilityId;
    @SerializedName("hospital_name")
    @Expose
    private String hospitalName;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("doctor_name")
    @Expose
    private String doctorName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("sector_title")
    @Expose
    private String sectorTitle;
    @SerializedName("utility_title")
    @Expose
    private String utilityTitle;
    @SerializedName("category_title")
    @Expose
    private String categoryTitle;
    @SerializedName("rating_count")
    @Expose
    private Integer ratingCount;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("is_hours")
    @Expose
    private String isHours;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getHospitalId() {
        return hospitalId;
    }

    public String getUtilityId() {
        return utilityId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDescription() {
        return description;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getAddress() {
        return address;
    }

    public String getSectorTitle() {
        return sectorTitle;
    }

    public String getUtilityTitle() {
        return utilityTitle;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public Integer getRatingCount() {
        return ratingCount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRating() {
        return rating;
    }

    public String getIsHours() {
        return isHours;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
