/*
 * Contract for a service provider login using email and password.
 */
package com.quarovex.mvp.presenters;

public interface ServiceProviderLoginPresenter {
    void serviceProviderLogin(String email,String password);
}
