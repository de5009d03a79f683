/*
 * Loads one page of the utility list for a city and passes it to a UtilityView. getUtilityList
 * builds the form fields, enqueues a Retrofit call to get_utility_list and returns at once. The
 * callback later dismisses the progress dialog, then either hands the data to showUtilityList or
 * sends a message to showError.
 */
package com.quarovex.mvp.presenters;

import com.quarovex.mvp.model.utilitylist.UtilityListResponse;
import com.quarovex.mvp.views.UtilityView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilityListPresenterImpl implements UtilityListPresenter {
    /**
     * The only state this presenter holds; every outcome of a request is reported to this view.
     */
    private UtilityView utilityView;

    public UtilityListPresenterImpl(UtilityView utilityView) {
        this.utilityView = utilityView;
    }

    @Override
    public void getUtilityList(final int pageNumber, String sectorId, String cityId) {
        // Only the first page opens a progress dialog, so later pages load without it.
        if (pageNumber == 1) {
            utilityView.showProgressDialog();
        }
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> utilityListParameters = new HashMap<>();
        // The action field repeats the endpoint name as a form field, in addition to the POST
        // path.
        utilityListParameters.put("action", "get_utility_list");
        utilityListParameters.put("token", CommonFunctions.getSessionToken());
        // The page number is sent as a decimal string, so page 3 goes out as "3".
        utilityListParameters.put("page", "" + pageNumber);
        utilityListParameters.put("city_id", cityId);

        Call<UtilityListResponse> utilityListResponseCall = apiInterface.getUtilityList(utilityListParameters);
        utilityListResponseCall.enqueue(new Callback<UtilityListResponse>() {
            @Override
            public void onResponse(Call<UtilityListResponse> call, Response<UtilityListResponse> response) {
                utilityView.hideProgressDialog();
                UtilityListResponse utilityListResponse = response.body();
                // Unsuccessful HTTP responses carry no body
                if (utilityListResponse == null) {
                    utilityView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
                    return;
                }
                // A status of 1 is the only value treated as success; any other status shows the
                // message the server sent.
                if (utilityListResponse.getStatus() == 1) {
                    utilityView.showUtilityList(utilityListResponse.getData());
                } else {
                    utilityView.showError(utilityListResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<UtilityListResponse> call, Throwable t) {
                utilityView.hideProgressDialog();
                utilityView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }
}
