/*
 * Loads the sector list from the server for a SectorsView. getSectorList shows a progress dialog
 * and sends only the "sector_list" action and the session token. It then enqueues the request. The
 * callback hides the dialog and passes either the sector data or an error message to the view.
 */
package com.quarovex.mvp.presenters;

import com.quarovex.mvp.model.sectorlist.SectorListResponse;
import com.quarovex.mvp.views.SectorsView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SectorListPresenterImpl implements SectorListPresenter {
    private SectorsView sectorsView;

    public SectorListPresenterImpl(SectorsView sectorsView) {
        this.sectorsView = sectorsView;
    }

    @Override
    public void getSectorList() {
        sectorsView.showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> sectorParameters = new HashMap<>();
        // Only the action and the token are sent, so the same full list is requested each time.
        sectorParameters.put("action", "sector_list");
        sectorParameters.put("token", CommonFunctions.getSessionToken());

        Call<SectorListResponse> sectorListResponseCall = apiInterface.getSectorList(sectorParameters);

        sectorListResponseCall.enqueue(new Callback<SectorListResponse>() {
            @Override
            public void onResponse(Call<SectorListResponse> call, Response<SectorListResponse> response) {
                sectorsView.hideProgressDialog();
                SectorListResponse sectorListResponse = response.body();
                // Unsuccessful HTTP responses carry no body
                if (sectorListResponse == null) {
                    sectorsView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                // On success the sectors are read from getSectorDataInfo rather than a getData
                // accessor like the other responses.
                if(sectorListResponse.getStatus() == 1) {
                    sectorsView.showSectorList(sectorListResponse.getSectorDataInfo());
                } else {
                    sectorsView.showError(sectorListResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<SectorListResponse> call, Throwable t) {
                sectorsView.hideProgressDialog();
                sectorsView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }
}
