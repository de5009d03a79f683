/*
 * Gson model for one advertisement record: two string city fields, an image string and two Integer
 * counts, each bound to a snake_case JSON key. Getters and setters only read and write the fields;
 * nothing is validated or derived.
 */
package com.quarovex.mvp.model.advertisement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvertisementData {

    /**
     * Field and accessor names keep the JSON's snake_case (getCity_id), unlike the other fields,
     * which are camel-case.
     */
    @SerializedName("city_id")
    @Expose
    private String city_id;
    @SerializedName("city_name")
    @Expose
    private String city_name;
    @SerializedName("advert_image")
    @Expose
    private String advertImage;
    /**
     * Boxed Integer rather than int, so a missing or null key yields null, and unboxing it without
     * a check throws.
     */
    @SerializedName("city_list_records_per_age")
    @Expose
    private Integer cityListRecordsPerAge;
    @SerializedName("utility_list_records_per_age")
    @Expose
    private Integer utilityListRecordsPerAge;

    public String getAdvertImage() {
        return advertImage;
    }

    public void setAdvertImage(String advertImage) {
        this.advertImage = advertImage;
    }

    public Integer getCityListRecordsPerAge() {
        return cityListRecordsPerAge;
    }

    public void setCityListRecordsPerAge(Integer cityListRecordsPerAge) {
        this.cityListRecordsPerAge = cityListRecordsPerAge;
    }

    public Integer getUtilityListRecordsPerAge() {
        return utilityListRecordsPerAge;
    }

    public void setUtilityListRecordsPerAge(Integer utilityListRecordsPerAge) {
        this.utilityListRecordsPerAge = utilityListRecordsPerAge;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
