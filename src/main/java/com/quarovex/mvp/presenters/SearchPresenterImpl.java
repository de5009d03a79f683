/*
 * Runs a city-scoped search on the server and shows the results in a SearchView. getSearchResults
 * shows a progress dialog and sends the search text, city id and session token under the
 * "search_result_by_city" action. It then enqueues the call. The callback hides the dialog and
 * passes either the result data or an error message to the view.
 */
package com.quarovex.mvp.presenters;

import com.quarovex.mvp.model.search.SearchListResponse;
import com.quarovex.mvp.views.SearchView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenterImpl implements SearchPresenter {

    private SearchView searchView;

    public SearchPresenterImpl(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void getSearchResults(String searchText, String cityId) {
        searchView.showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> searchParams = new HashMap<>();
        // The text is sent as given. Trimming, and any check for empty or null text, would have to
        // happen in the caller.
        searchParams.put("action", "search_result_by_city");
        searchParams.put("token", CommonFunctions.getSessionToken());
        searchParams.put("search_text", searchText);
        searchParams.put("city_id", cityId);

        Call<SearchListResponse> searchListResponseCall = apiInterface.getSearchResponse(searchParams);
        searchListResponseCall.enqueue(new Callback<SearchListResponse>() {
            @Override
            public void onResponse(Call<SearchListResponse> call, Response<SearchListResponse> response) {
                searchView.hideProgressDialog();
                SearchListResponse searchListResponse = response.body();
                // Unsuccessful HTTP responses carry no body
                if (searchListResponse == null) {
                    searchView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                // A status of 1 delivers the data. Any other status shows the server's message,
                // and a failed request shows the fixed generic text instead.
                if(searchListResponse.getStatus() == 1) {
                    searchView.showSearchResponse(searchListResponse.getData());
                } else {
                    searchView.showError(searchListResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<SearchListResponse> call, Throwable t) {
                searchView.hideProgressDialog();
                searchView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }
}
