/*
 * Models one search result row that Gson fills from JSON and that can also travel between Android
 * components in a Parcel. writeToParcel and the protected Parcel constructor form a matched pair:
 * thirteen fields are written and read back in the same fixed order, and ratingCount is the only
 * boxed value. CREATOR exposes that constructor to the framework, and the public no-arg
 * constructor gives Gson and other callers an instance with every field null. HospitalData in
 * hospitallist extends this class.
 */
package com.quarovex.mvp.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of search_result_by_city. Parcelable because SearchListDataInfo writes the list to a
 * Parcel.
 */
public class SearchListData implements Parcelable {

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

    /**
     * Needed because declaring the Parcel constructor removes the implicit default one.
     */
    public SearchListData() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected SearchListData(Parcel in) {
        hospitalName = in.readString();
        description = in.readString();
        doctorName = in.readString();
        address = in.readString();
        sectorTitle = in.readString();
        utilityTitle = in.readString();
        categoryTitle = in.readString();
        // readValue keeps a null ratingCount as null.
        ratingCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // The remaining strings follow ratingCount in write order. readString returns null for a
        // null written by writeString, so absent fields survive the round trip.
        phoneNumber = in.readString();
        rating = in.readString();
        isHours = in.readString();
        latitude = in.readString();
        longitude = in.readString();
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

    /**
     * The framework looks up CREATOR by name to rebuild instances, so the field must stay public,
     * static and named exactly CREATOR.
     */
    public static final Parcelable.Creator<SearchListData> CREATOR = new Parcelable.Creator<SearchListData>() {
        @Override
        public SearchListData createFromParcel(Parcel source) {
            return new SearchListData(source);
        }

        @Override
        public SearchListData[] newArray(int size) {
            // Only allocates the array, and every slot stays null until the framework fills it.
            return new SearchListData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, with only hospitalName set and ratingCount at 4, the parcel holds the name,
        // then six nulls, then the tagged 4, then five more nulls.
        dest.writeString(hospitalName);
        dest.writeString(description);
        dest.writeString(doctorName);
        dest.writeString(address);
        dest.writeString(sectorTitle);
        dest.writeString(utilityTitle);
        dest.writeString(categoryTitle);
        // writeValue tags the type before the value, so a null ratingCount is written as a null
        // marker; writeInt could not carry null.
        dest.writeValue(ratingCount);
        dest.writeString(phoneNumber);
        dest.writeString(rating);
        dest.writeString(isHours);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}
