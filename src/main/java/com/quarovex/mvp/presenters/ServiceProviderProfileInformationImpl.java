/*
 * Saves and loads a service provider's own profile, keeping only the view given to the
 * constructor. Saving first runs isValidData, which reports the first missing name through
 * showError and blocks the request; otherwise the user id, first name and last name are posted
 * with the session token as sp_setmyprofile. Loading posts the user id as sp_getmyprofile. Both
 * requests are enqueued through Retrofit, hide the progress dialog when they finish, and pass a
 * status 1 body to the view or otherwise show an error.
 */
package com.quarovex.mvp.presenters;

import com.quarovex.mvp.model.profile_information.ServiceProviderManageProfile;
import com.quarovex.mvp.model.service_provider_common_result.CommonResult;
import com.quarovex.mvp.views.ServiceProviderProfileInformationView;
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
 * No request is tracked here, so a save and a load can run at once, and each hides the progress
 * dialog when it completes.
 */
public class ServiceProviderProfileInformationImpl implements ServiceProviderProfileInformationPresenter {
    /**
     * Receives dialogs, errors and results for both operations; it is assigned once and never
     * checked for null.
     */
    private ServiceProviderProfileInformationView mServiceProviderProfileInformationView;

    /**Cons**/
    public ServiceProviderProfileInformationImpl(ServiceProviderProfileInformationView mServiceProviderProfileInformationView){
        this.mServiceProviderProfileInformationView =mServiceProviderProfileInformationView;
    }

    /************************************************************* S E R V I C E   P R O V I D E R   I N F O R M A T I O N ********************************************************************/
    @Override
    public void setServiceProviderProfileInformation(String userId,String firstName,String lastName) {
        // A false result needs no else branch: isValidData has already shown the error, so the
        // method returns without touching the dialog.
        if (isValidData(firstName,lastName)) {
            // Progress is shown only for valid input, and every callback below hides it.
            mServiceProviderProfileInformationView.showProgressDialog();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Map<String, String> serviceProviderManageProfileParameters = new HashMap<String, String>();
            serviceProviderManageProfileParameters.put("action", "sp_setmyprofile");
            serviceProviderManageProfileParameters.put("token", CommonFunctions.getSessionToken());
            serviceProviderManageProfileParameters.put("user_id",userId);
            serviceProviderManageProfileParameters.put("first_name",firstName);
            // Names are sent as given; isValidData rejects only null or empty values, so a name
            // made of spaces is posted unchanged.
            serviceProviderManageProfileParameters.put("last_name",lastName);
            Call<CommonResult> manageProfileCall = apiInterface.serviceProviderManageProfile(serviceProviderManageProfileParameters);
            manageProfileCall.enqueue(new Callback<CommonResult>() {
                @Override
                public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                    mServiceProviderProfileInformationView.hideProgressDialog();
                    CommonResult mServiceProviderManageResponse = response.body();
                    // Unsuccessful HTTP responses carry no body
                    if (mServiceProviderManageResponse == null) {
                        mServiceProviderProfileInformationView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                        return;
                    }
                    // Status 1 means the profile was saved, and the whole CommonResult goes to the
                    // view; other statuses show the server's message.
                    if (mServiceProviderManageResponse.getStatus() == 1) {
                        mServiceProviderProfileInformationView.setServiceProviderInformationResult(mServiceProviderManageResponse);
                    } else {
                        mServiceProviderProfileInformationView.showError(mServiceProviderManageResponse.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<CommonResult> call, Throwable t) {
                    mServiceProviderProfileInformationView.hideProgressDialog();
                    mServiceProviderProfileInformationView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
                }
            });
        }
    }

    /************************************************************* G E T   P R O F I L E   D A T A  ********************************************************************/

    @Override
    public void getServiceProviderProfileInformation(String userId) {
        // No validation here: userId goes straight into the request map.
        mServiceProviderProfileInformationView.showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> getServiceProviderManageProfileParameters = new HashMap<String, String>();
        getServiceProviderManageProfileParameters.put("action", "sp_getmyprofile");
        getServiceProviderManageProfileParameters.put("token", CommonFunctions.getSessionToken());
        getServiceProviderManageProfileParameters.put("user_id", userId);
        Call<ServiceProviderManageProfile> getServiceProviderCall = apiInterface.getserviceProviderManageProfile(getServiceProviderManageProfileParameters);
        getServiceProviderCall.enqueue(new Callback<ServiceProviderManageProfile>() {
            @Override
            public void onResponse(Call<ServiceProviderManageProfile> call, Response<ServiceProviderManageProfile> response) {
                mServiceProviderProfileInformationView.hideProgressDialog();
                ServiceProviderManageProfile mManageProfileResponse = response.body();
                // Unsuccessful HTTP responses carry no body
                if (mManageProfileResponse == null) {
                    mServiceProviderProfileInformationView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                // Status 1 passes the parsed profile to getServiceProviderResult; anything else
                // shows the body's message.
                if (mManageProfileResponse.getStatus() == 1) {
                    mServiceProviderProfileInformationView.getServiceProviderResult(mManageProfileResponse);
                } else {
                    mServiceProviderProfileInformationView.showError(mManageProfileResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ServiceProviderManageProfile> call, Throwable t) {
                mServiceProviderProfileInformationView.hideProgressDialog();
                // Same fixed text as the save path; the Throwable is not used.
                mServiceProviderProfileInformationView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }
    /**
     * Returns true only when both names are non-null and non-empty, and shows at most one error
     * per call. Example: an empty first name with an empty last name shows only the first-name
     * message, while first name "A" with a null last name shows the last-name message.
     */
    private boolean isValidData(String firstName, String lastName) {
        boolean isValidData = false;
        if (firstName == null || firstName.isEmpty()) {
            mServiceProviderProfileInformationView.showError("Please enter first name");
        } else if (lastName == null || lastName.isEmpty()) {
            mServiceProviderProfileInformationView.showError("Please enter last name");
        } else {
            isValidData = true;
        }
        return isValidData;
    }

}
