package com.quarovex.interfaces;

public interface OnValueSelectedListener {

    void onCitySelected(String sectorId, String cityId, String cityName);

    void onUtilityCategorySelected(String utilityId, String utilityName, String categoryId, String headerTitle, String cityId);

    /**
     * hasCategory is the only int parameter here; every other value is a string.
     */
    void onUtilitySelected(String utilityId, String utilityName, int hasCategory, String cityId);

    void onHospitalSelected(String utilityId, String hospitalId, String categoryId);
}
