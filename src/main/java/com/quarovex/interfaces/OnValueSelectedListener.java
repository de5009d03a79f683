package com.quarovex.interfaces;

public interface OnValueSelectedListener {

    void onCitySelected(String cityId, String longitude, String latitude);

    void onUtilityCategorySelected(String cityId, String registrationAllowVal, String utilityId, String hide, String byUtility);

    /**
     * categoryTypeVal is the only int parameter here; every other value is a string.
     */
    void onUtilitySelected(String cityId, String categoryId, int categoryTypeVal, String searchType);

    void onHospitalSelected(String utilityId, String text, String contactInformation);
}
