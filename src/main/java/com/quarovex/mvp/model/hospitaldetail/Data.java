/*
 * Wrapper holding one hospital_data object; with no import, its HospitalData resolves to the
 * hospitaldetail package type, not the hospitallist one that HospitalDetailInfo imports.
 */
package com.quarovex.mvp.model.hospitaldetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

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
