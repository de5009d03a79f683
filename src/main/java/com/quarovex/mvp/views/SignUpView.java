package com.quarovex.mvp.views;

/**
 * Reports a completed sign-up with the first and last name that were entered.
 */
public interface SignUpView extends BaseView {
    void showSuccessfulSignedUpUser(String firstName, String lastName);
}
