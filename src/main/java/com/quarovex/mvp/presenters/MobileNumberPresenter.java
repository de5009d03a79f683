/*
 * Presenter contract for loading countries and validating a country code and mobile number.
 */
package com.quarovex.mvp.presenters;

public interface MobileNumberPresenter extends BasePresenter {

    void getCountryList();

    boolean isValidData(String countryCode,String mobileNumber);

}
