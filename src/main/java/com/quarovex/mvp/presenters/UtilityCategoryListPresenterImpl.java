/*
 * Loads one page of categories for a utility from the server and passes the list or an error to
 * the view. The progress dialog is shown only for the first page, so later pages load without it.
 * Even so, every response and every failure calls hideProgressDialog. Status 1 hands the response
 * data to the view, while an empty body, another status or a network failure shows an error.
 */
package com.quarovex.mvp.presenters;

import com.quarovex.mvp.model.utilitycategorylist.UtilityCategoryListResponse;
import com.quarovex.mvp.views.UtilityCategoryView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilityCategoryListPresenterImpl implements UtilityCategoryListPresenter {

  private UtilityCategoryView utilityCategoryView;

  public UtilityCategoryListPresenterImpl(UtilityCategoryView utilityCategoryView) {
    this.utilityCategoryView = utilityCategoryView;
  }

  @Override
  public void getUtilityCategoryList(final int pageNumber, String utilityId) {
    // Only page 1 shows the dialog; for example, page 3 loads with no dialog on screen.
    if (pageNumber == 1) {
      utilityCategoryView.showProgressDialog();
    }

    ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
    final Map<String, String> utilityCategoryParameters = new HashMap<>();
    utilityCategoryParameters.put("action", "get_utility_category_list");
    utilityCategoryParameters.put("token", CommonFunctions.getSessionToken());
    // The page goes out as a decimal string, for example 2 becomes "2".
    utilityCategoryParameters.put("page", "" + pageNumber);
    utilityCategoryParameters.put("utility_id", utilityId);

    Call<UtilityCategoryListResponse> utilityCategoryListResponseCall = apiInterface.getUtilityCategoryList(utilityCategoryParameters);
    utilityCategoryListResponseCall.enqueue(new Callback<UtilityCategoryListResponse>() {
      @Override
      public void onResponse(Call<UtilityCategoryListResponse> call, Response<UtilityCategoryListResponse> response) {
        // Hidden on every response, even for later pages where no dialog was shown by this call.
        utilityCategoryView.hideProgressDialog();
        UtilityCategoryListResponse utilityCategoryListResponse = response.body();
        // Unsuccessful HTTP responses carry no body
        if (utilityCategoryListResponse == null) {
          utilityCategoryView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
          return;
        }
        if (utilityCategoryListResponse.getStatus() == 1) {
          // Only the data list goes to the view, not the status or the message.
          utilityCategoryView.showUtilityCategoryList(utilityCategoryListResponse.getData());
        } else {
          utilityCategoryView.showError(utilityCategoryListResponse.getMessage());
        }
      }

      @Override
      public void onFailure(Call<UtilityCategoryListResponse> call, Throwable t) {
        utilityCategoryView.hideProgressDialog();
        utilityCategoryView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
      }
    });
  }
}
