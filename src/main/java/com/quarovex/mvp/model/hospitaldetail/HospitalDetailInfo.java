/*
 * Gson wrapper for one hospital_data object, typed with hospitallist.HospitalData, the element
 * type that HospitalDataInfo holds as a list under the same key.
 */
package com.quarovex.mvp.model.hospitaldetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovex.mvp.model.hospitallist.HospitalData;

public class HospitalDetailInfo {

    @SerializedName("hospital_data")
    @Expose
    private HospitalData hospitalData;

    public HospitalData getHospitalData() {
        return hospitalData;
    }

    public void setHospitalData(HospitalData hospitalData) {
        this.hospitalData = hospitalData;
    }
}
