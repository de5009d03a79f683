/*
 * Presenter behind the hospital information screen: each public method fills a HashMap with an
 * action name, the session token from CommonFunctions and any request fields. It then creates an
 * ApiInterface from ApiClient and enqueues the call, so the method returns at once and the outcome
 * arrives later in a Retrofit callback. The only shared state is the view given to the
 * constructor, which receives every result and error. In each callback the progress dialog is
 * hidden first. A null body goes to showError with Constants.RESPONSE_ISSUE_MESSAGE, a body that
 * passes the method's status test goes to the matching result method on the view, and any other
 * body shows the server's message, while network or conversion failures end in onFailure with one
 * fixed apology text.
 */
package com.quarovex.mvp.presenters;

import android.util.Log;

import com.quarovex.mvp.model.service_provider_common_result.CommonResult;
import com.quarovex.mvp.model.service_provider_hospital_information.HospitalInformation;
import com.quarovex.mvp.model.service_provider_signup.category.Category;
import com.quarovex.mvp.model.service_provider_signup.city_list.City;
import com.quarovex.mvp.model.service_provider_signup.sector.Sector;
import com.quarovex.mvp.model.service_provider_signup.utility.Utility;
import com.quarovex.mvp.views.ServiceProviderHospitalInformationView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * No request is tracked or cancelled here, so overlapping calls run side by side, and each one
 * hides the progress dialog when its own callback fires, even if another request is still pending.
 */
public class ServiceProviderHospitalInformationPresenterImpl implements ServiceProviderHospitalInformationPresenter {
    /**
     * Log tag used only for the parameter dump in setHospitalInformationData.
     */
    private static final String TAG = ServiceProviderHospitalInformationPresenterImpl.class.getSimpleName();
    /**
     * The one view that every method and callback reports to; it is assigned once in the
     * constructor and never checked for null, so a null view fails with NullPointerException on
     * the first showProgressDialog call.
     */
    private ServiceProviderHospitalInformationView mServiceProviderHospitalInformationView;

    /**Cons**/
    public ServiceProviderHospitalInformationPresenterImpl(ServiceProviderHospitalInformationView mServiceProviderHospitalInformationView){
        this.mServiceProviderHospitalInformationView =mServiceProviderHospitalInformationView;
    }

    /************************************************************* G E T   D A T A   O F    H O S P I T A L   I N F O R M A T I O N   ********************************************************************/
    @Override
    public void getHospitalData(String userId, int tab) {
        // Shown before the request is built; both callbacks below hide it, so it stays up until
        // the server answers or the call fails.
        mServiceProviderHospitalInformationView.showProgressDialog();
        // A fresh service proxy is created for each request from the client that ApiClient
        // returns; nothing is cached in this presenter.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> serviceProviderGetHospitalInforParams= new HashMap<String, String>();
        serviceProviderGetHospitalInforParams.put("action", "sp_gethospitaldata");
        serviceProviderGetHospitalInforParams.put("token", CommonFunctions.getSessionToken());
        serviceProviderGetHospitalInforParams.put("user_id",userId);
        // Only the action, token and user id are sent; tab is not part of the request and is used
        // solely when judging the response.
        Call<HospitalInformation> hospitalInformationResponseCall = apiInterface.getHospitalInformation(serviceProviderGetHospitalInforParams);
        // enqueue runs the request off the calling thread; on Android, Retrofit delivers these
        // callbacks on the main thread, so they can touch the view directly.
        hospitalInformationResponseCall.enqueue(new Callback<HospitalInformation>() {
            @Override
            public void onResponse(Call<HospitalInformation> call, Response<HospitalInformation> response) {
                // Hidden before any branch so the dialog closes on every outcome, including the
                // null-body return just below.
                mServiceProviderHospitalInformationView.hideProgressDialog();
                HospitalInformation mHospitalInformation = response.body();
                // Unsuccessful HTTP responses carry no body
                if (mHospitalInformation == null) {
                    mServiceProviderHospitalInformationView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                // Status 0 always goes to the result method. Status 1 goes there only when tab is
                // 2 and both getData() and its unapproved part are present; the null checks run
                // left to right, so getUnapprovedData() is never called on a null data object.
                // Example: tab 2, status 1, data present but unapproved part null gives showError,
                // and the same body on tab 1 also gives showError.
                if (mHospitalInformation.getStatus() == 0 || ((tab == 2 && mHospitalInformation.getStatus() == 1) && (mHospitalInformation.getData() != null && mHospitalInformation.getData().getUnapprovedData() != null))) {
                    mServiceProviderHospitalInformationView.serviceProviderGetHospitalInformationResult(mHospitalInformation);
                } else {
                    // Reached for any body that is neither status 0 nor the tab 2 case above, for
                    // example status 1 on tab 3 or status 2 on any tab; the message shown is
                    // whatever the server put in the body.
                    mServiceProviderHospitalInformationView.showError(mHospitalInformation.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HospitalInformation> call, Throwable t) {
                mServiceProviderHospitalInformationView.hideProgressDialog();
                // The Throwable is neither shown nor logged; timeouts, missing connectivity and
                // unreadable responses all produce this same text.
                mServiceProviderHospitalInformationView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });

    }

    /************************************************************* H O S P I T A L   I N F O R M A T I O N   ********************************************************************/

    @Override
    public void setHospitalInformationData(String userId,String sectorId,String utilityId,String categoryId,String categoryArr,String cityId,String hospitalName,String address,String latitude,String longitude,String is24,JSONArray categoryArrayJson,String phoneNumber) {
        // Shown first; every argument is copied into the request map exactly as given, with no
        // validation in this presenter.
        mServiceProviderHospitalInformationView.showProgressDialog();
        Map<String, String> serviceProviderUtilityParams= new HashMap<String, String>();
        serviceProviderUtilityParams.put("action", "sp_update_hospital");
        serviceProviderUtilityParams.put("token", CommonFunctions.getSessionToken());
        serviceProviderUtilityParams.put("user_id",userId);
        serviceProviderUtilityParams.put("sector_id",sectorId);
        serviceProviderUtilityParams.put("utility_id",utilityId);
        serviceProviderUtilityParams.put("category_id",categoryId);
        serviceProviderUtilityParams.put("categoryArr",categoryArr);
        // categoryArrayJson must not be null: its JSON text from JSONArray.toString is sent as the
        // bloodbank_arr field, alongside categoryArr, which arrives already as a string.
        serviceProviderUtilityParams.put("bloodbank_arr",categoryArrayJson.toString());
        serviceProviderUtilityParams.put("hospital_name",hospitalName);
        serviceProviderUtilityParams.put("phone_number",phoneNumber);
        serviceProviderUtilityParams.put("address",address);
        serviceProviderUtilityParams.put("city_id",cityId);
        serviceProviderUtilityParams.put("lat",latitude);
        // Longitude travels under the key long and latitude under lat, both as the strings passed
        // in.
        serviceProviderUtilityParams.put("long",longitude);
        // is24 is forwarded unchanged as is_24_hours, so its encoding is up to the caller.
        serviceProviderUtilityParams.put("is_24_hours",is24);
        // the session token is kept out of the log
        Map<String, String> loggedParams = new HashMap<String, String>(serviceProviderUtilityParams);
        // Removing from the copy rather than from the request map keeps the token in what is
        // actually sent.
        loggedParams.remove("token");
        // The remaining fields, including phone number, address and coordinates, are written to
        // the log under TAG.
        Log.e(TAG,""+loggedParams.toString());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Sends the full map, token included, to the update endpoint; the reply is parsed as
        // CommonResult.
        Call<CommonResult> commonResultResponseCall = apiInterface.serviceProviderUpdateHospitalInformation(serviceProviderUtilityParams);
        commonResultResponseCall.enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                mServiceProviderHospitalInformationView.hideProgressDialog();
                CommonResult mCommonResultResponse = response.body();
                // Unsuccessful HTTP responses carry no body
                if (mCommonResultResponse == null) {
                    mServiceProviderHospitalInformationView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                // Unlike getHospitalData, only status 1 counts as success here; any other value
                // shows the server's message.
                if (mCommonResultResponse.getStatus() == 1) {
                    mServiceProviderHospitalInformationView.serviceProviderUpdateResult(mCommonResultResponse);
                } else {
                    mServiceProviderHospitalInformationView.showError(mCommonResultResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                mServiceProviderHospitalInformationView.hideProgressDialog();
                mServiceProviderHospitalInformationView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });

    }


    /************************************************************* S E C T O R  ********************************************************************/

    @Override
    public void sectorList() {
        // Fetches the sector list; only the action and the token are sent.
        mServiceProviderHospitalInformationView.showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> serviceProviderSector= new HashMap<String, String>();
        serviceProviderSector.put("action", "sector_list");
        serviceProviderSector.put("token", CommonFunctions.getSessionToken());
        Call<Sector> sectorResponseCall = apiInterface.getServiceProviderSector(serviceProviderSector);
        sectorResponseCall.enqueue(new Callback<Sector>() {
            @Override
            public void onResponse(Call<Sector> call, Response<Sector> response) {
                mServiceProviderHospitalInformationView.hideProgressDialog();
                Sector mSector = response.body();
                // Unsuccessful HTTP responses carry no body
                if (mSector == null) {
                    mServiceProviderHospitalInformationView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                if (mSector.getStatus() == 1) {
                    // Status 1 hands the whole Sector body to the view; other statuses show its
                    // message instead.
                    mServiceProviderHospitalInformationView.sectorResult(mSector);
                } else {
                    mServiceProviderHospitalInformationView.showError(mSector.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Sector> call, Throwable t) {
                mServiceProviderHospitalInformationView.hideProgressDialog();
                mServiceProviderHospitalInformationView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }

    /************************************************************* U T I L I T Y  ********************************************************************/

    @Override
    public void utilityList() {
        // Same flow as sectorList, with the sp_utility_list action and a Utility body.
        mServiceProviderHospitalInformationView.showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> serviceProviderUtilityParams= new HashMap<String, String>();
        serviceProviderUtilityParams.put("action", "sp_utility_list");
        serviceProviderUtilityParams.put("token", CommonFunctions.getSessionToken());
        Call<Utility> utilityResponseCall = apiInterface.getServiceProviderUtility(serviceProviderUtilityParams);
        utilityResponseCall.enqueue(new Callback<Utility>() {
            @Override
            public void onResponse(Call<Utility> call, Response<Utility> response) {
                mServiceProviderHospitalInformationView.hideProgressDialog();
                Utility mUtility = response.body();
                // Unsuccessful HTTP responses carry no body
                if (mUtility == null) {
                    mServiceProviderHospitalInformationView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                if (mUtility.getStatus() == 1) {
                    // The parsed Utility goes to the view unchanged; nothing is filtered or cached
                    // here.
                    mServiceProviderHospitalInformationView.utilityResult(mUtility);
                } else {
                    mServiceProviderHospitalInformationView.showError(mUtility.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Utility> call, Throwable t) {
                mServiceProviderHospitalInformationView.hideProgressDialog();
                mServiceProviderHospitalInformationView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }
    /************************************************************* C A T E G O R Y  ********************************************************************/

    @Override
    public void categoryList(String utilityID,boolean isBloodBank) {
        // Asks for the categories of one utility; isBloodBank is not sent to the server and only
        // travels with the result, so the view can tell which kind of request produced it.
        mServiceProviderHospitalInformationView.showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> serviceProviderUtilityParams= new HashMap<String, String>();
        serviceProviderUtilityParams.put("action", "sp_category_list");
        serviceProviderUtilityParams.put("token", CommonFunctions.getSessionToken());
        // utility_id selects which utility's categories the server returns; it is sent exactly as
        // the caller passed it.
        serviceProviderUtilityParams.put("utility_id",utilityID);
        Call<Category> categoryResponseCall = apiInterface.getServiceProviderCategory(serviceProviderUtilityParams);
        categoryResponseCall.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                mServiceProviderHospitalInformationView.hideProgressDialog();
                Category mCategory = response.body();
                // Unsuccessful HTTP responses carry no body
                if (mCategory == null) {
                    mServiceProviderHospitalInformationView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                if (mCategory.getStatus() == 1) {
                    // isBloodBank is the value captured when this call was made, so overlapping
                    // requests each report their own flag.
                    mServiceProviderHospitalInformationView.categoryResult(mCategory,isBloodBank);
                } else {
                    mServiceProviderHospitalInformationView.showError(mCategory.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                mServiceProviderHospitalInformationView.hideProgressDialog();
                mServiceProviderHospitalInformationView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }

    /************************** B L O O D B A N K  *****************************/

    @Override
    public void bloodBankList(String utilityID,boolean isBloodBank,String utilityTitle) {
        // Uses the same Category model as categoryList but a separate endpoint and the
        // sp_category_bloodbank_list action; isBloodBank and utilityTitle are only passed back to
        // the view.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> serviceProviderUtilityParams= new HashMap<String, String>();
        serviceProviderUtilityParams.put("action", "sp_category_bloodbank_list");
        serviceProviderUtilityParams.put("token", CommonFunctions.getSessionToken());
        serviceProviderUtilityParams.put("utility_id",utilityID);
        Call<Category> bloodBankResponseCall = apiInterface.getServiceProviderBloodBank(serviceProviderUtilityParams);
        // Shown after the Call is built; the request does not start until enqueue on the next
        // line, so the dialog is up before any reply can arrive.
        mServiceProviderHospitalInformationView.showProgressDialog();
        bloodBankResponseCall.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                mServiceProviderHospitalInformationView.hideProgressDialog();
                Category mCategory = response.body();
                // Unsuccessful HTTP responses carry no body
                if (mCategory == null) {
                    mServiceProviderHospitalInformationView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                if (mCategory.getStatus() == 1) {
                    // Both extra arguments come unchanged from the enclosing call, together with
                    // the parsed body.
                    mServiceProviderHospitalInformationView.bloodBankResult(mCategory,isBloodBank,utilityTitle);
                } else {
                    mServiceProviderHospitalInformationView.showError(mCategory.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                mServiceProviderHospitalInformationView.hideProgressDialog();
                mServiceProviderHospitalInformationView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }

    /************************************************************* C I T Y ********************************************************************/

    @Override
    public void cityList() {
        // Fetches the city list using only the action and the token.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> serviceProviderUtilityParams= new HashMap<String, String>();
        serviceProviderUtilityParams.put("action", "sp_city_list");
        serviceProviderUtilityParams.put("token", CommonFunctions.getSessionToken());
        Call<City> cityResponseCall = apiInterface.getServiceProviderCity(serviceProviderUtilityParams);
        cityResponseCall.enqueue(new Callback<City>() {
            @Override
            public void onResponse(Call<City> call, Response<City> response) {
                mServiceProviderHospitalInformationView.hideProgressDialog();
                City mCity = response.body();
                // Unsuccessful HTTP responses carry no body
                if (mCity == null) {
                    mServiceProviderHospitalInformationView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                if (mCity.getStatus() == 1) {
                    // Status 1 hands the whole City body to the view; other statuses show its
                    // message instead.
                    mServiceProviderHospitalInformationView.cityResult(mCity);
                } else {
                    mServiceProviderHospitalInformationView.showError(mCity.getMessage());
                }
            }

            @Override
            public void onFailure(Call<City> call, Throwable t) {
                mServiceProviderHospitalInformationView.hideProgressDialog();
                mServiceProviderHospitalInformationView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }
}
