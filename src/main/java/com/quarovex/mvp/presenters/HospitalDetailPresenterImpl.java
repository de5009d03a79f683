/*
 * Backs the hospital detail screen with two independent requests to the same API.
 * getHospitalDetail fetches one hospital for a customer, utility and category and passes its
 * hospital data to the view. updateRatings validates the rating, sends it and reports only success
 * or an error. Both follow the same sequence: show the progress dialog, build form parameters,
 * enqueue the call, hide the dialog in every callback, then branch on a null body and on status 1.
 */
package com.quarovex.mvp.presenters;

import com.quarovex.mvp.model.hospitaldetail.HospitalDetailResponse;
import com.quarovex.mvp.views.HospitalDetailView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HospitalDetailPresenterImpl implements HospitalDetailPresenter {

    private HospitalDetailView hospitalDetailView;

    public HospitalDetailPresenterImpl(HospitalDetailView hospitalDetailView) {
        this.hospitalDetailView = hospitalDetailView;
    }

    @Override
    public void getHospitalDetail(String hospitalId, String customerId, String utilityId, String categoryId) {
        // Shown before the request is sent; both callbacks hide it as their first step.
        hospitalDetailView.showProgressDialog();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Map<String, String> hospitalDetailParams = new HashMap<>();
        hospitalDetailParams.put("action", "get_hospital_detail");
        hospitalDetailParams.put("token", CommonFunctions.getSessionToken());
        hospitalDetailParams.put("utility_id", utilityId);
        hospitalDetailParams.put("customer_id", customerId);
        hospitalDetailParams.put("hospital_id", hospitalId);
        // Every id is passed through unchanged; none is checked for null or empty here.
        hospitalDetailParams.put("category_id", categoryId);

        Call<HospitalDetailResponse> hospitalDetailResponseCall = apiInterface.getHospitalDetail(hospitalDetailParams);
        hospitalDetailResponseCall.enqueue(new Callback<HospitalDetailResponse>() {
            @Override
            public void onResponse(Call<HospitalDetailResponse> call, Response<HospitalDetailResponse> response) {
                hospitalDetailView.hideProgressDialog();

                HospitalDetailResponse hospitalDetailResponse = response.body();
                // Unsuccessful HTTP responses carry no body
                if (hospitalDetailResponse == null) {
                    hospitalDetailView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }

                if (hospitalDetailResponse.getStatus() == 1) {
                    // Only the hospital part of the response data reaches the view, not the rest
                    // of the payload.
                    hospitalDetailView.showHospitalDetail(hospitalDetailResponse.getData().getHospitalData());
                } else {
                    hospitalDetailView.showError(hospitalDetailResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HospitalDetailResponse> call, Throwable t) {
                hospitalDetailView.hideProgressDialog();
                hospitalDetailView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });

    }

    @Override
    public void updateRatings(String hospitalId, String customerId, String isBloodBank, float rating) {
        // A rating of 0 stops here with an error, and no request is sent. The float comparison is
        // exact, so any non-zero value such as 0.5 goes through.
        if (rating == 0) {
            hospitalDetailView.showError("Please provide your ratings");
        } else {
            hospitalDetailView.showProgressDialog();

            Map<String, String> updateRatingParams = new HashMap<>();
            updateRatingParams.put("action", "update_ratings");
            updateRatingParams.put("token", CommonFunctions.getSessionToken());
            updateRatingParams.put("is_blood_bank", isBloodBank);
            updateRatingParams.put("customer_id", customerId);
            // The hospital id is sent under the generic key "id", not under "hospital_id" as in
            // getHospitalDetail.
            updateRatingParams.put("id", hospitalId);
            // Float concatenation keeps the decimal part, so 4f is sent as "4.0" and 3.5f as
            // "3.5".
            updateRatingParams.put("rating", rating + "");

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The rating call is parsed into the same HospitalDetailResponse type, but only its
            // status and message are read.
            Call<HospitalDetailResponse> hospitalDetailResponseCall = apiInterface.updateRatings(updateRatingParams);

            hospitalDetailResponseCall.enqueue(new Callback<HospitalDetailResponse>() {
                @Override
                public void onResponse(Call<HospitalDetailResponse> call, Response<HospitalDetailResponse> response) {
                    hospitalDetailView.hideProgressDialog();

                    HospitalDetailResponse hospitalDetailResponse = response.body();
                    // Unsuccessful HTTP responses carry no body
                    if (hospitalDetailResponse == null) {
                        hospitalDetailView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                        return;
                    }

                    if (hospitalDetailResponse.getStatus() == 1) {
                        // The view only learns that the rating was accepted; no data from the
                        // response is passed on.
                        hospitalDetailView.showUpdateRatingsSuccess();
                    } else {
                        hospitalDetailView.showError(hospitalDetailResponse.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<HospitalDetailResponse> call, Throwable t) {
                    hospitalDetailView.hideProgressDialog();
                    // Any network or conversion failure yields the same fixed message as the
                    // failure path of getHospitalDetail.
                    hospitalDetailView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
                }
            });

        }
    }


}
