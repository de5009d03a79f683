/*
 * Declares the request that loads advertisements for a customer at a location.
 */
package com.quarovex.mvp.presenters;

public interface AdvertisementPresenter extends BasePresenter {

    public void getAdvertisement(String customerId, double latitude, double longtitude);



}
