/*
 * Checks a service provider's email and password and, when they pass, posts them with the session
 * token to the sp_login action through Retrofit. Each failed check sends one message to showError,
 * and no request is made. The asynchronous reply reaches the view through
 * serviceProviderLoginResult for status 1, or through showError otherwise.
 */
package com.quarovex.mvp.presenters;

import com.quarovex.mvp.model.service_provider_login.ServiceProviderLogin;
import com.quarovex.mvp.views.ServiceProviderLoginView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * implementation of Service Provider Login Presenter
 * <p>
 * <p>
 * parameters :ServiceProviderLoginView
 **/
public class ServiceProviderLoginPresenterImpl implements ServiceProviderLoginPresenter {
    /**
     * View that receives validation errors, the progress dialog and the login result; it is set
     * once in the constructor.
     */
    private ServiceProviderLoginView mServiceProviderLoginView;

    /**
     * view class
     **/
    public ServiceProviderLoginPresenterImpl(ServiceProviderLoginView mServiceProviderLoginView) {
        this.mServiceProviderLoginView = mServiceProviderLoginView;
    }

    /**
     * implementation of serviceProviderLogin
     *
     */
    @Override
    public void serviceProviderLogin(String email, String password) {
        // Checks run in order and stop at the first failure: empty email, then email format via
        // CommonFunctions.isEmailValid, then empty password. Example: an empty email with an empty
        // password shows only the email message. A password made of spaces is not empty and
        // passes.
        if (email == null || email.isEmpty()) {
            mServiceProviderLoginView.showError("Please enter email.");
        } else if (!CommonFunctions.isEmailValid(email)) {
            mServiceProviderLoginView.showError("Please enter a valid email address");
        } else if (password == null || password.isEmpty()) {
            mServiceProviderLoginView.showError("Please enter password.");
        } else if (!CommonFunctions.isEmailValid(email)) {
            mServiceProviderLoginView.showError("Please enter a valid email address");
        } else {
            // Shown only after validation passes, so rejected input never leaves a dialog waiting.
            mServiceProviderLoginView.showProgressDialog();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Map<String, String> serviceProviderLoginParameters = new HashMap<String, String>();
            serviceProviderLoginParameters.put("action", "sp_login");
            // The session token from CommonFunctions is sent even on login, alongside the
            // credentials.
            serviceProviderLoginParameters.put("token", CommonFunctions.getSessionToken());
            serviceProviderLoginParameters.put("email", email.isEmpty() ? "" : email);
            serviceProviderLoginParameters.put("password", password.isEmpty() ? "" : password);
            Call<ServiceProviderLogin> loginResponseCall = apiInterface.serviceProviderLogin(serviceProviderLoginParameters);
            loginResponseCall.enqueue(new Callback<ServiceProviderLogin>() {
                @Override
                public void onResponse(Call<ServiceProviderLogin> call, Response<ServiceProviderLogin> response) {
                    mServiceProviderLoginView.hideProgressDialog();
                    ServiceProviderLogin loginResponse = response.body();
                    // Unsuccessful HTTP responses carry no body
                    if (loginResponse == null) {
                        mServiceProviderLoginView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                        return;
                    }
                    // Only status 1 counts as a successful login; for any other status the
                    // server's message is shown.
                    if (loginResponse.getStatus() == 1) {
                        mServiceProviderLoginView.serviceProviderLoginResult(loginResponse);
                    } else {
                        mServiceProviderLoginView.showError(loginResponse.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ServiceProviderLogin> call, Throwable t) {
                    mServiceProviderLoginView.hideProgressDialog();
                    // The Throwable is dropped; every transport or parsing failure shows this same
                    // text.
                    mServiceProviderLoginView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
                }
            });

        }
    }
}
