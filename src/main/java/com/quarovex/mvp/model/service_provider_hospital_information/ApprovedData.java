/*
 * Holds one hospital record of a service provider as Gson reads it from JSON: its location, its
 * sector, utility, city and category ids, and two nested arrays. category_arr becomes a list of
 * CategoryArr items. bloodbank_arr is declared as a LinkedList of hospitaldetail BloodBankCat, so
 * Gson creates a LinkedList for it. Ids and coordinates arrive as strings.
 */
package com.quarovex.mvp.model.service_provider_hospital_information;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovex.mvp.model.hospitaldetail.BloodBankCat;

import java.util.LinkedList;
import java.util.List;

/**
 * Used for both approved_data and unapproved_data. reason is set only for a rejected record.
 */
public class ApprovedData {

    @SerializedName("hospital_name")
    @Expose
    private String hospitalName;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("is_hours")
    @Expose
    private String isHours;
    /**
     * Ids stay strings, here and in the following fields, so compare them with equals rather than
     * == and parse them before any numeric use.
     */
    @SerializedName("sector_id")
    @Expose
    private String sectorId;
    @SerializedName("utility_id")
    @Expose
    private String utilityId;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    /**
     * Boxed flag that is null when is_blood_bank is missing, so unbox it only after a null check.
     */
    @SerializedName("is_blood_bank")
    @Expose
    private Integer isBloodBank;
    @SerializedName("category_arr")
    @Expose
    private List<CategoryArr> categoryArr = null;
    /**
     * Declared as LinkedList rather than List, so getBloodbankArr returns that concrete type and
     * callers can use methods such as addFirst directly. It is null when the key is absent.
     */
    @SerializedName("bloodbank_arr")
    @Expose
    private LinkedList<BloodBankCat> bloodbankArr = null;
    /**
     * Null whenever the record has no reason key.
     */
    @SerializedName("reason")
    @Expose
    private String reason;

    public String getHospitalName() {
        return hospitalName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getIsHours() {
        return isHours;
    }

    public String getSectorId() {
        return sectorId;
    }

    public String getUtilityId() {
        return utilityId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Integer getIsBloodBank() {
        return isBloodBank;
    }

    public List<CategoryArr> getCategoryArr() {
        return categoryArr;
    }

    public LinkedList<BloodBankCat> getBloodbankArr() {
        return bloodbankArr;
    }

    public String getReason() {
        return reason;
    }
}
