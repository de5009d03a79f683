/*
 * Checks a service provider's password change on the device and, if the checks pass, posts it to
 * the server and reports the outcome to the view. serviceProviderResetPassword calls isValidData
 * first. Any failing check shows one message and stops before the progress dialog is shown or a
 * request is sent. A valid request goes out asynchronously with the session token. Its callback
 * hides the dialog and then passes the result to resetPasswordResult for status 1, the server's
 * message for other statuses, a response-issue message for an empty body, or a fixed error on
 * network failure.
 */
package com.quarovex.mvp.presenters;

import com.quarovex.mvp.model.service_provider_common_result.CommonResult;
import com.quarovex.mvp.views.ServiceProviderResetPasswordView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceProviderResetPasswordImpl implements ServiceProviderResetPasswordPresenter {

    /**
     * Receives every progress, error and result call; it is set once, in the constructor.
     */
    private ServiceProviderResetPasswordView mServiceProviderResetPasswordView;

    public ServiceProviderResetPasswordImpl(ServiceProviderResetPasswordView mServiceProviderResetPasswordView) {
        this.mServiceProviderResetPasswordView = mServiceProviderResetPasswordView;
    }

    @Override
    public void serviceProviderResetPassword(String userId, String oldPassword, String newPassword, String confirmNewPassword) {
        // On invalid input nothing is sent and the progress dialog is never shown, so no hide call
        // is needed on this path.
        if (isValidData(oldPassword, newPassword, confirmNewPassword)) {
            mServiceProviderResetPasswordView.showProgressDialog();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The confirmation is only compared on the device and is not sent, and userId is
            // passed through without any check.
            final Map<String, String> serviceProviderResetPasswordParameters = new HashMap<>();
            serviceProviderResetPasswordParameters.put("action", "sp_resetpassword");
            serviceProviderResetPasswordParameters.put("token", CommonFunctions.getSessionToken());
            serviceProviderResetPasswordParameters.put("user_id", userId);
            serviceProviderResetPasswordParameters.put("old_password", oldPassword);
            serviceProviderResetPasswordParameters.put("password", newPassword);
            Call<CommonResult> resetPasswordCall = apiInterface.serviceProviderResetPassword(serviceProviderResetPasswordParameters);
            resetPasswordCall.enqueue(new Callback<CommonResult>() {
                @Override
                public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                    // The dialog is hidden before the body is inspected, so every response path
                    // clears it, including an empty body.
                    mServiceProviderResetPasswordView.hideProgressDialog();
                    CommonResult mResetPasswordResponse = response.body();
                    // Unsuccessful HTTP responses carry no body
                    if (mResetPasswordResponse == null) {
                        mServiceProviderResetPasswordView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                        return;
                    }
                    // Status 1 is the only success code; any other status shows the message the
                    // server returned.
                    if (mResetPasswordResponse.getStatus() == 1) {
                        mServiceProviderResetPasswordView.resetPasswordResult(mResetPasswordResponse);
                    } else {
                        mServiceProviderResetPasswordView.showError(mResetPasswordResponse.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<CommonResult> call, Throwable t) {
                    mServiceProviderResetPasswordView.hideProgressDialog();
                    mServiceProviderResetPasswordView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
                }
            });
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins, showing its single message and
     * returning false. For example, an empty old password reports only that, even if the new
     * password is also too short. The length limits come from Constants and both ends are allowed,
     * because only values below the minimum or above the maximum fail.
     */
    private boolean isValidData(String oldPassword, String newPassword, String confirmNewPassword) {
        boolean isValidData = false;
        if (oldPassword == null || oldPassword.isEmpty()) {
            mServiceProviderResetPasswordView.showError("Please enter old password.");
        } else if (newPassword == null || newPassword.isEmpty()) {
            mServiceProviderResetPasswordView.showError("Please enter new password.");
        } else if (newPassword.length() < Constants.MIN_PASSWORD_LENGTH) {
            mServiceProviderResetPasswordView.showError("Password should be greater than and equal to 8 characters");
        } else if (newPassword.length() > Constants.MAX_PASSWORD_LENGTH) {
            mServiceProviderResetPasswordView.showError("Password should be less than and equal to 12 characters.");
        } else if (!newPassword.matches("^.*[a-zA-Z]+.*[0-9]+.*$") && !newPassword.matches("^.*[0-9]+.*[a-zA-Z]+.*$")) {
            mServiceProviderResetPasswordView.showError("Password must contain at least one numeric and one alphabetic character.");
        } else if (confirmNewPassword == null || confirmNewPassword.isEmpty()) {
            mServiceProviderResetPasswordView.showError("Please enter confirm password.");
        } else if (!confirmNewPassword.equals(newPassword)) {
            mServiceProviderResetPasswordView.showError("Password and confirm password should be equal.");
        } else {
            // Reached only after all seven checks pass.
            isValidData = true;
        }
        return isValidData;
    }

}
