/*
 * Extends the sign-up presenter with a request that loads an existing customer's profile for a
 * ProfileView. The constructor passes the same view to the superclass, so inherited sign-up
 * behaviour and getCustomerDetails report to one screen. getCustomerDetails sends the
 * "get_customer_data" action through the loginUser endpoint method and reads the reply as a
 * LoginResponse. On success it passes the nested customer data to the view.
 */
package com.quarovex.mvp.presenters;

import com.quarovex.mvp.model.login.LoginResponse;
import com.quarovex.mvp.views.ProfileView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePresenterImpl extends SignUpPresenterImpl implements ProfilePresenter {


    /**
     * This keeps a ProfileView-typed reference so that showCustomerData can be called. The
     * superclass receives the same object through super.
     */
    private ProfileView profileView;

    public ProfilePresenterImpl(ProfileView profileView) {
        super(profileView);
        this.profileView = profileView;
    }

    @Override
    public void getCustomerDetails(String customerId) {
        profileView.showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> customerDataParameters = new HashMap<>();
        customerDataParameters.put("action", "get_customer_data");
        customerDataParameters.put("token", CommonFunctions.getSessionToken());
        customerDataParameters.put("customer_id", customerId);

        // The login endpoint method is reused here, and the "action" value tells the server to
        // return customer data instead of logging in.
        Call<LoginResponse> loginResponseCall = apiInterface.loginUser(customerDataParameters);

        loginResponseCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                profileView.hideProgressDialog();
                LoginResponse loginResponse = response.body();
                // Unsuccessful HTTP responses carry no body
                if (loginResponse == null) {
                    profileView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                if (loginResponse.getStatus() == 1) {
                    // On success the same nested customer-data object that login returns is shown
                    // as the profile.
                    profileView.showCustomerData(loginResponse.getData().getCustomerData());
                } else {
                    profileView.showError(loginResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                profileView.hideProgressDialog();
                profileView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }
}
