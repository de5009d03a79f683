/*
 * Receives customer data after login, notice of a verified OTP, or the data of a regenerated OTP.
 */
package com.quarovex.mvp.views;

import com.quarovex.mvp.model.customerotp.CustomerOtpData;
import com.quarovex.mvp.model.login.CustomerData;

public interface OtpView extends BaseView {
    void showSuccessfulLogin(CustomerData customerData);

    void showSuccessfulOtpVerification();

    void showRegeneratedOtp(CustomerOtpData customerOtpData);
}
