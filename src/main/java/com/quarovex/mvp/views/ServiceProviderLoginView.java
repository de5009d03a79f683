/*
 * Receives the service-provider login reply, along with the shared progress and error callbacks.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.service_provider_login.ServiceProviderLogin;

public interface ServiceProviderLoginView extends BaseView {
    void serviceProviderLoginResult(ServiceProviderLogin serviceProviderLogin);
}
