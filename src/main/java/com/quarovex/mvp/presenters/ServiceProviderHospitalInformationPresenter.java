/*
 * Declares what a hospital-information screen calls: load a user's record for a tab, save the
 * edited record with its categories both as a string and as a JSONArray, and fetch the sector,
 * utility, category, blood bank and city lists for the form.
 */
package com.quarovex.mvp.presenters;

import org.json.JSONArray;

/**
 * Service provider hospital information: load and update the record, and the lists the form needs.
 */
public interface ServiceProviderHospitalInformationPresenter {
    void getHospitalData(String userId, int tab);

    void setHospitalInformationData(String userId, String sectorId, String utilityId, String categoryId, String categoryArr,
                                    String cityId, String hospitalName, String address, String latitude, String longitude,
                                    String is24, JSONArray categoryArrayJson, String phoneNumber);

    void sectorList();

    void utilityList();

    void categoryList(String utilityID, boolean isBloodBank);

    void bloodBankList(String utilityID, boolean isBloodBank, String utilityTitle);

    void cityList();
}
