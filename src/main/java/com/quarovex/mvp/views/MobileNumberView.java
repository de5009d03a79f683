/*
 * Receives the country list, along with the shared progress and error callbacks.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.countrylist.CountryResponse;

public interface MobileNumberView extends BaseView {
    void showCountryList(CountryResponse countryResponse);
}
