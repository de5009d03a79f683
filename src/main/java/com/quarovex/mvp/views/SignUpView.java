package com.quarovex.mvp.views;

/**
 * Reports a completed sign-up with the customer id and the user status.
 */
public interface SignUpView extends BaseView {
    void showSuccessfulSignedUpUser(String customerId, String userStatus);
}
