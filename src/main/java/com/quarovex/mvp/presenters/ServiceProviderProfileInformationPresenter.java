/*
 * Contract for saving a provider's first and last name and loading their profile.
 */
package com.quarovex.mvp.presenters;

public interface ServiceProviderProfileInformationPresenter {
    void setServiceProviderProfileInformation(String userId,String firstName,String lastName);
    void getServiceProviderProfileInformation(String userId);
}
