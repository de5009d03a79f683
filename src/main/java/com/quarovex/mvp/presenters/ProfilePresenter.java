/*
 * Profile contract: the sign-up presenter operations plus fetching one customer's details.
 */
package com.quarovex.mvp.presenters;

public interface ProfilePresenter  extends SignUpPresenter{

    void getCustomerDetails(String customerId);
}
