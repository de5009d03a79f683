/*
 * Contract for registering a customer's name, optional email and address.
 */
package com.quarovex.mvp.presenters;

public interface SignUpPresenter extends BasePresenter {
  void signUpUser(String firstName, String lastName, String emailAddress, String address, String customerId);
}
