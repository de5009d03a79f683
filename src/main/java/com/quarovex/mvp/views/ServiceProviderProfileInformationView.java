/*
 * Receives a service provider's stored profile when it is read, and a CommonResult when it is
 * saved; these are the reply types of sp_getmyprofile and sp_setmyprofile.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.profile_information.ServiceProviderManageProfile;
import com.quarovex.mvp.model.service_provider_common_result.CommonResult;

public interface ServiceProviderProfileInformationView extends BaseView {
    void getServiceProviderResult(ServiceProviderManageProfile serviceProviderManageProfile);
    void setServiceProviderInformationResult(CommonResult result);
}
