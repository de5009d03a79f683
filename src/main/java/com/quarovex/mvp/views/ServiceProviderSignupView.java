/*
 * Receives the registration result plus the category, blood bank, utility, city and sector lists
 * used in service-provider sign-up. Each type matches an ApiInterface reply: Category from
 * sp_category_list and sp_category_bloodbank_list, Utility from sp_utility_list, City from
 * sp_city_list, and Sector from sector_list.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.service_provider_common_result.CommonResult;
import com.quarovex.mvp.model.service_provider_signup.category.Category;
import com.quarovex.mvp.model.service_provider_signup.city_list.City;
import com.quarovex.mvp.model.service_provider_signup.sector.Sector;
import com.quarovex.mvp.model.service_provider_signup.utility.Utility;

public interface ServiceProviderSignupView extends BaseView {
    void serviceProviderSignupResult(CommonResult result);

    void categoryResult(Category response, boolean isBloodBank);

    void bloodBankResult(Category response, boolean isBloodBank, String utilityTitle);

    void utilityResult(Utility response);

    void cityResult(City response);

    void sectorResult(Sector response);
}
