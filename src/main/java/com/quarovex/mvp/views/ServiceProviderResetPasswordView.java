/*
 * Receives the CommonResult of a service-provider password reset.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.service_provider_common_result.CommonResult;

public interface ServiceProviderResetPasswordView extends BaseView {
    void resetPasswordResult(CommonResult result);
}
