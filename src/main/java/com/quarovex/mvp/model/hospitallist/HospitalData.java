package com.quarovex.mvp.model.hospitallist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovex.mvp.model.search.SearchListData;

/**
 * One row of get_hospital_list_v2: the display fields of search.SearchListData plus the ids.
 */
public class HospitalData extends SearchListData {

    @SerializedName("hospital_id")
    @Expose
    private String hospitalId;
    @SerializedName("utility_id")
    @Expose
    private String utilityId;

    public String getHospitalId() {
        return hospitalId;
    }

    public String getUtilityId() {
        return utilityId;
    }
}
