/*
 * Receives the CommonResult of a service-provider forgot-password request.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.service_provider_common_result.CommonResult;

public interface ServiceProviderForgotPasswordView extends BaseView {
    void forgotPasswordResult(CommonResult result);
}
