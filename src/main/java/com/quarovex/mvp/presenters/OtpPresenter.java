/*
 * Presenter contract for the login, OTP verification and OTP resend steps.
 */
package com.quarovex.mvp.presenters;

public interface OtpPresenter extends BasePresenter {

    void loginUser(String mobileNumber);

    void verifyOtp(String userOtp,String customerId, String customerOtp);

    void regenerateOtp(String customerId);
}
