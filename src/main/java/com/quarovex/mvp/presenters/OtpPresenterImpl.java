/*
 * Drives the OTP screen with three independent server calls: logging in by mobile number,
 * verifying an entered OTP and requesting a new OTP for a customer. Each call shows the progress
 * dialog, builds a parameter map with an action name and the session token, and enqueues a
 * Retrofit call. The call's callback hides the dialog and reports success or an error through the
 * same OtpView. Login and verification both go through the loginUser endpoint method. They differ
 * only in the action value and parameters, so the server chooses the operation from "action". No
 * state is kept between calls. The caller supplies the customer id each time.
 */
package com.quarovex.mvp.presenters;

import com.quarovex.mvp.model.customerotp.CustomerOtpResponse;
import com.quarovex.mvp.model.login.LoginResponse;
import com.quarovex.mvp.views.OtpView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpPresenterImpl implements OtpPresenter {

    private OtpView otpView;

    public OtpPresenterImpl(OtpView otpView) {
        this.otpView = otpView;
    }

    @Override
    public void loginUser(String mobileNumber) {

        // Every request in this class shows the dialog first, and both callbacks hide it again
        // whatever the outcome.
        otpView.showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> loginParameters = new HashMap<>();
        loginParameters.put("action", "login");
        loginParameters.put("token", CommonFunctions.getSessionToken());
        // The number is sent exactly as given. No validation happens here, so callers are expected
        // to check it first, for example with MobileNumberPresenter.isValidData.
        loginParameters.put("mobile_number", mobileNumber);

        Call<LoginResponse> loginResponseCall = apiInterface.loginUser(loginParameters);

        loginResponseCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                otpView.hideProgressDialog();
                LoginResponse loginResponse = response.body();
                // Unsuccessful HTTP responses carry no body
                if (loginResponse == null) {
                    otpView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                if(loginResponse.getStatus() == 1) {
                    // On success, the customer data nested under the response's data object is
                    // passed to the view, for example so the screen can proceed with that
                    // customer.
                    otpView.showSuccessfulLogin(loginResponse.getData().getCustomerData());
                } else {
                    otpView.showError(loginResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                otpView.hideProgressDialog();
                otpView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }

    @Override
    public void verifyOtp(String userOtp, String customerId, String customerOtp) {
        otpView.showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> verifyOtpParameters = new HashMap<>();
        // This request uses the "verify_otp" action while going through the same endpoint method
        // as login below.
        verifyOtpParameters.put("action", "verify_otp");
        verifyOtpParameters.put("token", CommonFunctions.getSessionToken());
        verifyOtpParameters.put("customer_id", customerId);
        // The OTP typed by the user is sent under "customer_otp", and the server decides whether
        // it matches.
        verifyOtpParameters.put("customer_otp", userOtp);

        // The response is parsed as a LoginResponse, but only its status and message are read
        // here.
        Call<LoginResponse> loginResponseCall = apiInterface.loginUser(verifyOtpParameters);

        loginResponseCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                otpView.hideProgressDialog();
                LoginResponse loginResponse = response.body();
                // Unsuccessful HTTP responses carry no body
                if (loginResponse == null) {
                    otpView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                if(loginResponse.getStatus() == 1) {
                    // Verification success carries no data to the view. It only signals that the
                    // OTP was accepted.
                    otpView.showSuccessfulOtpVerification();
                } else {
                    otpView.showError(loginResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                otpView.hideProgressDialog();
                otpView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }

    @Override
    public void regenerateOtp(String customerId) {
        otpView.showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> regenerateOtpParameters = new HashMap<>();
        // Asks the server to issue a new OTP for the given customer id.
        regenerateOtpParameters.put("action", "customer_new_otp");
        regenerateOtpParameters.put("token", CommonFunctions.getSessionToken());
        regenerateOtpParameters.put("customer_id", customerId);

        Call<CustomerOtpResponse> regenerateOtpCall = apiInterface.regenerateOtp(regenerateOtpParameters);

        regenerateOtpCall.enqueue(new Callback<CustomerOtpResponse>() {
            @Override
            public void onResponse(Call<CustomerOtpResponse> call, Response<CustomerOtpResponse> response) {
                otpView.hideProgressDialog();
                CustomerOtpResponse customerOtpResponse = response.body();
                // Unsuccessful HTTP responses carry no body
                if (customerOtpResponse == null) {
                    otpView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                if(customerOtpResponse.getStatus() == 1) {
                    // The new OTP data returned by the server is handed to the view.
                    otpView.showRegeneratedOtp(customerOtpResponse.getData().getCustomerOtpData());
                } else {
                    otpView.showError(customerOtpResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CustomerOtpResponse> call, Throwable t) {
                otpView.hideProgressDialog();
                otpView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }
}
