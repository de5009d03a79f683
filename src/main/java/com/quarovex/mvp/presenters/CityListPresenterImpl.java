/*
 * Loads one page of the city list for a search text and reports it to a CityView. The request is
 * built as form parameters and enqueued through Retrofit. The response callback first checks for a
 * missing body, then for status 1, and passes either the data or an error message to the view.
 */
package com.quarovex.mvp.presenters;

import com.quarovex.mvp.model.citylist.CityListResponse;
import com.quarovex.mvp.views.CityView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityListPresenterImpl implements CityListPresenter {

    private CityView cityView;

    public CityListPresenterImpl(CityView cityView) {
        this.cityView = cityView;
    }

    @Override
    public void getCityList(int pageNumber, String citySearchText) {
        // Only the first page shows the progress dialog, so later pages load without blocking the
        // screen. The callbacks call hideProgressDialog whatever the page.
        if (pageNumber == 1) {
            cityView.showProgressDialog();
        }

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Map<String, String> cityParameters = new HashMap<>();
        cityParameters.put("action", "city_list");
        cityParameters.put("token", CommonFunctions.getSessionToken());
        // The page number is sent as text; for example, 3 becomes "3".
        cityParameters.put("page", pageNumber + "");
        cityParameters.put("city_search_text", citySearchText);

        Call<CityListResponse> cityListResponseCall = apiInterface.getCityList(cityParameters);
        cityListResponseCall.enqueue(new Callback<CityListResponse>() {
            @Override
            public void onResponse(Call<CityListResponse> call, Response<CityListResponse> response) {
                cityView.hideProgressDialog();

                CityListResponse cityListResponse = response.body();
                // Unsuccessful HTTP responses carry no body
                if (cityListResponse == null) {
                    cityView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }

                // Status 1 is the only value treated as success; any other value shows the
                // server's own message.
                if (cityListResponse.getStatus() == 1) {
                    cityView.showCityList(cityListResponse.getData());
                } else {
                    cityView.showError(cityListResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CityListResponse> call, Throwable t) {
                cityView.hideProgressDialog();
                cityView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }
}
