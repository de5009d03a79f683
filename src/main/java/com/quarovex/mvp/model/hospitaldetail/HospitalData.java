/*
 * Holds the detail record of one hospital or provider as Gson reads it from JSON. Most values stay
 * as the server sends them: rating, latitude, longitude and is_hours arrive as strings, while
 * rating_count, is_rating_given and is_blood_bank are boxed Integers that are null when missing.
 * The blood_bank_cat array becomes a list of BloodBankCat items.
 */
package com.quarovex.mvp.model.hospitaldetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HospitalData {

    @SerializedName("doctor_name")
    @Expose
    private String doctorName;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    /**
     * Boxed, so an absent rating_count reads as null rather than 0, and unboxing it without a
     * check throws.
     */
    @SerializedName("rating_count")
    @Expose
    private Integer ratingCount;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("is_hours")
    @Expose
    private String isHours;
    @SerializedName("is_rating_given")
    @Expose
    private Integer isRatingGiven;
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * Kept as text, as is longitude; parse both before any numeric use, and note that parsing
     * throws on null or malformed text.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("is_blood_bank")
    @Expose
    private Integer isBloodBank;
    /**
     * Null, not an empty list, when blood_bank_cat is missing from the reply.
     */
    @SerializedName("blood_bank_cat")
    @Expose
    private List<BloodBankCat> bloodBankCat = null;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    public String getDoctorName() {
        return doctorName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public Integer getRatingCount() {
        return ratingCount;
    }

    public String getDescription() {
        return description;
    }

    public String getIsHours() {
        return isHours;
    }

    public Integer getIsRatingGiven() {
        return isRatingGiven;
    }

    public String getRating() {
        return rating;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Integer getIsBloodBank() {
        return isBloodBank;
    }

    public List<BloodBankCat> getBloodBankCat() {
        return bloodBankCat;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
