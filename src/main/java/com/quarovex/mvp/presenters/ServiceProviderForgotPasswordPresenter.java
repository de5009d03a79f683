/*
 * Contract for starting a service-provider password reset from an email address.
 */
package com.quarovex.mvp.presenters;

public interface ServiceProviderForgotPasswordPresenter {

    public void forgotPassword(String email);

}
