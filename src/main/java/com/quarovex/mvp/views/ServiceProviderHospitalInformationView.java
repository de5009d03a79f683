/*
 * Receives the result of a hospital information update, the stored hospital information, and the
 * category, blood bank, utility, city and sector lists. The last five methods have the same
 * signatures as in ServiceProviderSignupView, and categoryResult and bloodBankResult both deliver
 * a Category together with an isBloodBank flag.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.service_provider_common_result.CommonResult;
import com.quarovex.mvp.model.service_provider_hospital_information.HospitalInformation;
import com.quarovex.mvp.model.service_provider_signup.category.Category;
import com.quarovex.mvp.model.service_provider_signup.city_list.City;
import com.quarovex.mvp.model.service_provider_signup.sector.Sector;
import com.quarovex.mvp.model.service_provider_signup.utility.Utility;

public interface ServiceProviderHospitalInformationView extends BaseView {
    void serviceProviderUpdateResult(CommonResult result);

    void serviceProviderGetHospitalInformationResult(HospitalInformation response);

    void categoryResult(Category response, boolean isBloodBank);

    void bloodBankResult(Category response, boolean isBloodBank, String utilityTitle);

    void utilityResult(Utility response);

    void cityResult(City response);

    void sectorResult(Sector response);
}
