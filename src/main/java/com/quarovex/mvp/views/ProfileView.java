/*
 * Adds a customer data display to the sign-up result and the BaseView callbacks.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.login.CustomerData;

public interface ProfileView extends SignUpView {
    void showCustomerData(CustomerData customerData);
}
