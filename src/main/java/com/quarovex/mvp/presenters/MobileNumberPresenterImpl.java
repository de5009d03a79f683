/*
 * Backs the mobile-number screen by loading the country list from the server and checking user
 * input before it is used. getCountryList shows a progress dialog and sends the session token with
 * the country-list action. It then hands the parsed response to the view on success, or an error
 * message otherwise. isValidData makes no network call. It checks the inputs in a fixed order and
 * reports only the first problem it finds through the view.
 */
package com.quarovex.mvp.presenters;

import com.quarovex.mvp.model.countrylist.CountryResponse;
import com.quarovex.mvp.views.MobileNumberView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileNumberPresenterImpl implements MobileNumberPresenter {

    private MobileNumberView mobileNumberView;

    public MobileNumberPresenterImpl(MobileNumberView mobileNumberView) {
        this.mobileNumberView = mobileNumberView;
    }

    @Override
    public void getCountryList() {
        mobileNumberView.showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> countryListParameters = new HashMap<>();
        countryListParameters.put("action", "get_country_list");
        countryListParameters.put("token", CommonFunctions.getSessionToken());

        Call<CountryResponse> countryListCall = apiInterface.getCountryList(countryListParameters);

        countryListCall.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                mobileNumberView.hideProgressDialog();
                CountryResponse countryResponse = response.body();
                // A null body and a status other than 1 both fall through to the else branch, so
                // the view receives the list only when both checks pass.
                if(countryResponse != null && countryResponse.getStatus() == 1) {
                    mobileNumberView.showCountryList(countryResponse);
                } else {
                    // The server's message is used when a body and a message exist. Otherwise the
                    // fixed generic text is shown.
                    mobileNumberView.showError(countryResponse != null && countryResponse.getMessage() != null ? countryResponse.getMessage() : "We're sorry but an unexpected error occurred while processing your request. Please try again");
                }
            }

            @Override
            public void onFailure(Call<CountryResponse> call, Throwable t) {
                mobileNumberView.hideProgressDialog();
                mobileNumberView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }

    @Override
    public boolean isValidData(String countryCode, String mobileNumber) {
            // The checks run in a fixed order: country first, then presence of the number, then
            // its length. Exactly one error is shown whenever the result is false.
            boolean isValidData = false;
            if(countryCode != null && !countryCode.isEmpty()) {
                if(mobileNumber != null && !mobileNumber.isEmpty()) {
                    // The length is compared against Constants.MIN_PHONE_NUMBER_LENGTH only. If
                    // that minimum were 10, a 9-character entry would fail and a 10-character
                    // entry would pass, whatever characters it contains.
                    if(mobileNumber.length() < Constants.MIN_PHONE_NUMBER_LENGTH) {
                        mobileNumberView.showError("Please enter a valid mobile number");
                    } else {
                        isValidData = true;
                    }
                } else {
                    mobileNumberView.showError("Please provide the mobile number");
                }
            } else {
                mobileNumberView.showError("Please select a country");
            }
            return isValidData;
    }
}
