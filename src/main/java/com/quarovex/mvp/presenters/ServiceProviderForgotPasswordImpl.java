/*
 * Handles the service-provider forgot-password request for a ServiceProviderForgotPasswordView.
 * forgotPassword first checks the email locally, so an empty, null or malformed address shows an
 * error without any network call. A valid address is sent as "username" with the
 * "sp_forgotpassword" action and the session token. The asynchronous callback then hides the
 * progress dialog and passes the whole CommonResult to the view on success, or an error message
 * otherwise.
 */
package com.quarovex.mvp.presenters;

import com.quarovex.mvp.model.service_provider_common_result.CommonResult;
import com.quarovex.mvp.views.ServiceProviderForgotPasswordView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceProviderForgotPasswordImpl implements ServiceProviderForgotPasswordPresenter {

    private ServiceProviderForgotPasswordView mServiceProviderForgotPasswordView;

    public ServiceProviderForgotPasswordImpl(ServiceProviderForgotPasswordView
                                                     mServiceProviderForgotPasswordView) {
        this.mServiceProviderForgotPasswordView = mServiceProviderForgotPasswordView;
    }

    @Override
    public void forgotPassword(String email) {
        // A null or empty email skips straight to the "Please enter email address." error at the
        // end of the method.
        if (email != null && !(email.isEmpty())) {
            // The format check uses CommonFunctions.isEmailValid, and a failure here also returns
            // without showing the progress dialog.
            if (!CommonFunctions.isEmailValid(email)) {
                mServiceProviderForgotPasswordView.showError("Please enter a valid email address");
            } else {
                mServiceProviderForgotPasswordView.showProgressDialog();
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Map<String, String> serviceProviderForgotParameters = new HashMap<>();
                serviceProviderForgotParameters.put("action", "sp_forgotpassword");
                serviceProviderForgotParameters.put("token", CommonFunctions.getSessionToken());
                // The email is sent under the "username" key, which is where the server reads the
                // account identifier.
                serviceProviderForgotParameters.put("username", email.isEmpty() ? "" : email);

                Call<CommonResult> forgotPasswordCall = apiInterface.serviceProviderForgotPassword(serviceProviderForgotParameters);

                forgotPasswordCall.enqueue(new Callback<CommonResult>() {
                    @Override
                    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                        mServiceProviderForgotPasswordView.hideProgressDialog();
                        CommonResult mCommonResultResponse = response.body();
                        // Unsuccessful HTTP responses carry no body
                        if (mCommonResultResponse == null) {
                            mServiceProviderForgotPasswordView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                            return;
                        }
                        // On success the entire result object, not only its message, is given to
                        // the view.
                        if (mCommonResultResponse.getStatus() == 1) {
                            mServiceProviderForgotPasswordView.forgotPasswordResult(mCommonResultResponse);
                        } else {
                            mServiceProviderForgotPasswordView.showError(mCommonResultResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult> call, Throwable t) {
                        mServiceProviderForgotPasswordView.hideProgressDialog();
                        mServiceProviderForgotPasswordView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
                    }
                });
            }
        } else {
            // This is reached only for null or empty input, so it never shows a progress dialog.
            mServiceProviderForgotPasswordView.showError("Please enter email address.");
        }
    }

}
