/*
 * Declares what the service provider sign-up screen calls: register in one call that carries every
 * form field, and fetch the sector, utility, category, blood bank and city lists that fill the
 * form's choices.
 */
package com.quarovex.mvp.presenters;

/**
 * Service provider sign-up: registration and the lists the form needs.
 */
public interface ServiceProviderSignupPresenter {
    /**
     * Unlike the hospital-information save, categoryArrayJson arrives here as a String rather than
     * a JSONArray, and the call also carries the account fields, the password twice and an
     * isBloodBank flag.
     */
    void serviceProviderSignup(String sectorId,
                               String utilityId,
                               String categoryId,
                               String categoryArr,
                               String cityId,
                               String emailAddress,
                               String password,
                               String confirmPassword,
                               String firstName,
                               String lastName,
                               String hospitalName,
                               String address,
                               String latitude,
                               String longitude,
                               String is24,
                               String categoryArrayJson,
                               boolean isBloodBank,
                               String phoneNumber);

    void sectorList();

    void utilityList();

    void categoryList(String utilityID, boolean isBloodBank);

    void bloodBankList(String utilityID, boolean isBloodBank, String utilityTitle);

    void cityList();
}
