/*
 * Declares loading a hospital's details and sending a customer's rating for a hospital or blood
 * bank.
 */
package com.quarovex.mvp.presenters;

public interface HospitalDetailPresenter extends BasePresenter{

    public void getHospitalDetail(String hospitalId, String customerId, String utilityId, String categoryId);

    public void updateRatings(String hospitalId, String customerId, String isBloodBank, float rating);

}
