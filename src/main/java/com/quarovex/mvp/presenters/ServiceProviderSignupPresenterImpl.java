/*
 * Runs the service provider registration screen: it fetches the lookup lists the form needs
 * (sectors, utilities, cities, categories and blood bank categories) and submits the registration,
 * passing each result or error to the view. Every request is a form map holding an action name and
 * the session token, sent asynchronously through ApiInterface. Each callback shows the
 * response-issue message for an empty body, hands the parsed object to the view for status 1 and
 * shows the server's message for any other status. A network failure shows a fixed error.
 * sectorList, utilityList and cityList share progressCount so that one progress dialog can span
 * all three lookups.
 */
package com.quarovex.mvp.presenters;

import android.util.Log;

import com.quarovex.mvp.model.service_provider_common_result.CommonResult;
import com.quarovex.mvp.model.service_provider_signup.category.Category;
import com.quarovex.mvp.model.service_provider_signup.city_list.City;
import com.quarovex.mvp.model.service_provider_signup.sector.Sector;
import com.quarovex.mvp.model.service_provider_signup.utility.Utility;
import com.quarovex.mvp.views.ServiceProviderSignupView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceProviderSignupPresenterImpl implements ServiceProviderSignupPresenter {

    /**
     * Log tag for the registration request dump.
     */
    private static final String TAG = ServiceProviderSignupPresenterImpl.class.getSimpleName();
    private ServiceProviderSignupView mServiceProviderSignupView;
    /**
     * Counts the responses still awaited among sectorList, utilityList and cityList. It starts at
     * 3 and is never reset, so it reaches zero and hides the dialog only once per instance, on the
     * third of those responses.
     */
    private Integer progressCount = 3;
    /**
     * Lock guarding progressCount across the three lookup callbacks.
     */
    private final Object mObject = new Object();

    public ServiceProviderSignupPresenterImpl(ServiceProviderSignupView mServiceProviderSignupView) {
        this.mServiceProviderSignupView = mServiceProviderSignupView;
    }

    @Override
    public void serviceProviderSignup(String sectorId,
                                      String utilityId,
                                      String categoryId,
                                      String categoryArr,
                                      String cityId,
                                      String emailAddress,
                                      String password,
                                      String confirmPassword,
                                      String firstName,
                                      String lastName,
                                      String hospitalName,
                                      String address,
                                      String latitude,
                                      String longitude,
                                      String is24,
                                      String categoryArrayJson,
                                      boolean isBloodBank,
                                      String phoneNumber) {

        // Nothing here checks the arguments; they are sent as given.
        mServiceProviderSignupView.showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Each argument maps to one server field. categoryArrayJson goes out as bloodbank_arr,
        // categoryArr keeps its own name, and latitude and longitude are sent as the strings lat
        // and long.
        final Map<String, String> serviceProviderUtilityParams = new HashMap<>();
        serviceProviderUtilityParams.put("action", "sp_register");
        serviceProviderUtilityParams.put("token", CommonFunctions.getSessionToken());
        serviceProviderUtilityParams.put("sector_id", sectorId);
        serviceProviderUtilityParams.put("utility_id", utilityId);
        serviceProviderUtilityParams.put("category_id", categoryId);
        serviceProviderUtilityParams.put("bloodbank_arr", categoryArrayJson);
        serviceProviderUtilityParams.put("categoryArr", categoryArr);
        serviceProviderUtilityParams.put("hospital_name", hospitalName);
        serviceProviderUtilityParams.put("address", address);
        serviceProviderUtilityParams.put("phone_number", phoneNumber);
        serviceProviderUtilityParams.put("city_id", cityId);
        serviceProviderUtilityParams.put("lat", latitude);
        serviceProviderUtilityParams.put("long", longitude);
        serviceProviderUtilityParams.put("is_24_hours", is24);
        serviceProviderUtilityParams.put("email", emailAddress);
        serviceProviderUtilityParams.put("password", password);
        serviceProviderUtilityParams.put("first_name", firstName);
        serviceProviderUtilityParams.put("last_name", lastName);
        // Secrets are kept out of the log
        Map<String, String> loggedParams = new HashMap<>(serviceProviderUtilityParams);
        // Only the copy loses these entries, so the server still receives the password and token.
        loggedParams.remove("password");
        loggedParams.remove("token");
        Log.e(TAG, "" + loggedParams.toString());
        Call<CommonResult> registerResponseCall = apiInterface.serviceProviderRegister(serviceProviderUtilityParams);
        registerResponseCall.enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                // Hidden on every response before the body is checked; registration does not touch
                // progressCount.
                mServiceProviderSignupView.hideProgressDialog();
                CommonResult mCommonResultResponse = response.body();
                // Unsuccessful HTTP responses carry no body
                if (mCommonResultResponse == null) {
                    mServiceProviderSignupView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                // Only status 1 counts as a completed registration, and the whole CommonResult
                // goes to the view.
                if (mCommonResultResponse.getStatus() == 1) {
                    mServiceProviderSignupView.serviceProviderSignupResult(mCommonResultResponse);
                } else {
                    mServiceProviderSignupView.showError(mCommonResultResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                mServiceProviderSignupView.hideProgressDialog();
                mServiceProviderSignupView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }

    @Override
    public void sectorList() {
        // Shows the dialog that the shared counter later hides; cityList does not show one itself.
        mServiceProviderSignupView.showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final Map<String, String> serviceProviderSector = new HashMap<>();
        serviceProviderSector.put("action", "sector_list");
        serviceProviderSector.put("token", CommonFunctions.getSessionToken());
        Call<Sector> sectorResponseCall = apiInterface.getServiceProviderSector(serviceProviderSector);
        sectorResponseCall.enqueue(new Callback<Sector>() {
            @Override
            public void onResponse(Call<Sector> call, Response<Sector> response) {
                // Decremented once per response, success or not, before the body is read. For
                // example, once the sector and utility responses are in, the count is 1, and the
                // city response brings it to 0 and hides the dialog. A failure skips this block
                // and hides the dialog directly.
                synchronized (mObject) {
                    progressCount--;
                    if (progressCount == 0) {
                        mServiceProviderSignupView.hideProgressDialog();
                    }
                }
                Sector mSector = response.body();
                // Unsuccessful HTTP responses carry no body
                if (mSector == null) {
                    // An empty body hides the dialog at once instead of waiting for the other
                    // lookups.
                    mServiceProviderSignupView.hideProgressDialog();
                    mServiceProviderSignupView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                // Status 1 hands the whole Sector object to the view.
                if (mSector.getStatus() == 1) {
                    mServiceProviderSignupView.sectorResult(mSector);
                } else {
                    mServiceProviderSignupView.showError(mSector.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Sector> call, Throwable t) {
                mServiceProviderSignupView.hideProgressDialog();
                mServiceProviderSignupView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }

    @Override
    public void utilityList() {
        // Uses the same counter as sectorList: the dialog shown here is hidden once all three
        // lookup responses have arrived, or sooner on an empty body or a failure.
        mServiceProviderSignupView.showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final Map<String, String> serviceProviderUtilityParams = new HashMap<>();
        serviceProviderUtilityParams.put("action", "sp_utility_list");
        serviceProviderUtilityParams.put("token", CommonFunctions.getSessionToken());
        Call<Utility> utilityResponseCall = apiInterface.getServiceProviderUtility(serviceProviderUtilityParams);
        utilityResponseCall.enqueue(new Callback<Utility>() {
            @Override
            public void onResponse(Call<Utility> call, Response<Utility> response) {
                // Shares progressCount with the sector and city callbacks under the same lock, so
                // decrements from different callbacks are not lost.
                synchronized (mObject) {
                    progressCount--;
                    if (progressCount == 0) {
                        mServiceProviderSignupView.hideProgressDialog();
                    }
                }
                Utility mUtility = response.body();
                // Unsuccessful HTTP responses carry no body
                if (mUtility == null) {
                    mServiceProviderSignupView.hideProgressDialog();
                    mServiceProviderSignupView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                if (mUtility.getStatus() == 1) {
                    mServiceProviderSignupView.utilityResult(mUtility);
                } else {
                    mServiceProviderSignupView.showError(mUtility.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Utility> call, Throwable t) {
                mServiceProviderSignupView.hideProgressDialog();
                mServiceProviderSignupView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });

    }

    @Override
    public void categoryList(String utilityID, final boolean isBloodBank) {
        // Category loading is outside the shared counter: the dialog shown here is hidden directly
        // by this request's own callback.
        mServiceProviderSignupView.showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final Map<String, String> serviceProviderUtilityParams = new HashMap<>();
        serviceProviderUtilityParams.put("action", "sp_category_list");
        serviceProviderUtilityParams.put("token", CommonFunctions.getSessionToken());
        // Categories are requested for one utility, so utilityID selects which list comes back.
        serviceProviderUtilityParams.put("utility_id", utilityID);
        Call<Category> categoryResponseCall = apiInterface.getServiceProviderCategory(serviceProviderUtilityParams);
        categoryResponseCall.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                mServiceProviderSignupView.hideProgressDialog();
                Category mCategory = response.body();
                // Unsuccessful HTTP responses carry no body
                if (mCategory == null) {
                    mServiceProviderSignupView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                if (mCategory.getStatus() == 1) {
                    // isBloodBank is not sent to the server; it only travels back to the view with
                    // the result.
                    mServiceProviderSignupView.categoryResult(mCategory, isBloodBank);
                } else {
                    mServiceProviderSignupView.showError(mCategory.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                mServiceProviderSignupView.hideProgressDialog();
                mServiceProviderSignupView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });

    }

    @Override
    public void bloodBankList(String utilityID, final boolean isBloodBank, final String utilityTitle) {

        // Here the Call is built before the dialog is shown, which makes no difference, because
        // nothing is sent until enqueue.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final Map<String, String> serviceProviderUtilityParams = new HashMap<>();
        // Uses the blood bank category action but parses the reply into the same Category type as
        // categoryList.
        serviceProviderUtilityParams.put("action", "sp_category_bloodbank_list");

        serviceProviderUtilityParams.put("token", CommonFunctions.getSessionToken());
        serviceProviderUtilityParams.put("utility_id", utilityID);
        Call<Category> bloodBankResponseCall = apiInterface.getServiceProviderBloodBank(serviceProviderUtilityParams);
        mServiceProviderSignupView.showProgressDialog();
        bloodBankResponseCall.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                mServiceProviderSignupView.hideProgressDialog();
                Category mCategory = response.body();
                // Unsuccessful HTTP responses carry no body
                if (mCategory == null) {
                    mServiceProviderSignupView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                if (mCategory.getStatus() == 1) {
                    // isBloodBank and utilityTitle are passed through unchanged; neither reaches
                    // the server.
                    mServiceProviderSignupView.bloodBankResult(mCategory, isBloodBank, utilityTitle);
                } else {
                    mServiceProviderSignupView.showError(mCategory.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                mServiceProviderSignupView.hideProgressDialog();
                mServiceProviderSignupView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }

    @Override
    public void cityList() {
        // No progress dialog is shown here. The city response is one of the three decrements of
        // progressCount and may be the one that hides the dialog shown by sectorList or
        // utilityList.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final Map<String, String> serviceProviderUtilityParams = new HashMap<>();
        serviceProviderUtilityParams.put("action", "sp_city_list");
        serviceProviderUtilityParams.put("token", CommonFunctions.getSessionToken());
        Call<City> cityResponseCall = apiInterface.getServiceProviderCity(serviceProviderUtilityParams);
        cityResponseCall.enqueue(new Callback<City>() {
            @Override
            public void onResponse(Call<City> call, Response<City> response) {
                // Same lock and counter as the sector and utility callbacks.
                synchronized (mObject) {
                    progressCount--;
                    if (progressCount == 0) {
                        mServiceProviderSignupView.hideProgressDialog();
                    }
                }
                City mCity = response.body();
                // Unsuccessful HTTP responses carry no body
                if (mCity == null) {
                    // An empty body hides the dialog whatever the count is.
                    mServiceProviderSignupView.hideProgressDialog();
                    mServiceProviderSignupView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                if (mCity.getStatus() == 1) {
                    mServiceProviderSignupView.cityResult(mCity);
                } else {
                    mServiceProviderSignupView.showError(mCity.getMessage());
                }
            }

            @Override
            public void onFailure(Call<City> call, Throwable t) {
                // A failure hides the dialog without decrementing progressCount.
                mServiceProviderSignupView.hideProgressDialog();
                mServiceProviderSignupView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }

}
