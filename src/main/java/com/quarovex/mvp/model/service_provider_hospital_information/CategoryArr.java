/*
 * One category entry from a provider record's category_arr, with a type, a master_id, a contact
 * name and number, a description and a name. Every field is a String that Gson leaves null when
 * its key is missing.
 */
package com.quarovex.mvp.model.service_provider_hospital_information;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryArr {

    /**
     * No set of values is enforced for type; whatever string the server sends is kept.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("master_id")
    @Expose
    private String masterId;
    @SerializedName("contact_person_name")
    @Expose
    private String contactPersonName;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("name")
    @Expose
    private String name;

    public String getType() {
        return type;
    }

    public String getMasterId() {
        return masterId;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }
}
