/*
 * Loads one page of the hospital list and passes the result or an error to a HospitalView.
 * getHospitalList builds a string parameter map from the session token, page number, filter ids
 * and the device location held by LocationSingleTon, then logs each entry with the token masked.
 * It then enqueues an asynchronous Retrofit call and returns at once. The callback hides the
 * progress dialog and sends either the hospital data or an error message to the view. Only the
 * first page shows a progress dialog, so later pages load without one.
 */
package com.quarovex.mvp.presenters;

import android.util.Log;

import com.quarovex.mvp.model.hospitallist.HospitalListResponse;
import com.quarovex.mvp.views.HospitalView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;
import com.quarovex.utils.LocationSingleTon;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HospitalListPresenterImpl implements HospitalListPresenter {

    private HospitalView hospitalView;

    public HospitalListPresenterImpl(HospitalView hospitalView) {
        this.hospitalView = hospitalView;
    }

    @Override
    public void getHospitalList(int pageNumber, String utilityId, String categoryId, String sectorId, String cityId) {
        // A first-page request such as pageNumber 1 shows the dialog. A follow-up request such as
        // pageNumber 2 does not show it, yet both callbacks below still call hideProgressDialog.
        if (pageNumber == 1) {
            hospitalView.showProgressDialog();
        }

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> hospitalParams = new HashMap<>();
        hospitalParams.put("action", "get_hospital_list_v2");
        hospitalParams.put("token", CommonFunctions.getSessionToken());
        // The page number is sent as a decimal string, so 3 becomes "3".
        hospitalParams.put("page", pageNumber + "");
        hospitalParams.put("utility_id", utilityId);
        hospitalParams.put("category_id", categoryId);
        hospitalParams.put("sector_id", sectorId);
        hospitalParams.put("city_id",cityId);
        // The coordinates are read from the shared LocationSingleTon at call time, so each request
        // sends whatever location is stored at that moment.
        hospitalParams.put("lat", LocationSingleTon.getInstance().getLatitude());
        hospitalParams.put("lng", LocationSingleTon.getInstance().getLongitude());
        // Any exception thrown while logging is caught and printed here, so the request below is
        // still sent.
        try{
            Set<String> keys = hospitalParams.keySet();
            Iterator i = keys.iterator();
            while(i.hasNext()) {
                String key = (String) i.next();
                // the session token is not written to the log
                String value = "token".equals(key) ? "***" : hospitalParams.get(key);
                Log.e("TAG",key + " = " + value);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // enqueue runs the request asynchronously, so this method returns before either callback
        // fires.
        Call<HospitalListResponse> hospitalListResponseCall = apiInterface.getHospitalListV2(hospitalParams);
        hospitalListResponseCall.enqueue(new Callback<HospitalListResponse>() {
            @Override
            public void onResponse(Call<HospitalListResponse> call, Response<HospitalListResponse> response) {
                hospitalView.hideProgressDialog();
                HospitalListResponse hospitalListResponse = response.body();
                // Unsuccessful HTTP responses carry no body
                if (hospitalListResponse == null) {
                    hospitalView.showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                // A status of 1 means success. Any other value shows the server's own message
                // instead of the data.
                if(hospitalListResponse.getStatus() == 1) {
                    hospitalView.showHospitalList(hospitalListResponse.getData());
                } else {
                    hospitalView.showError(hospitalListResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HospitalListResponse> call, Throwable t) {
                hospitalView.hideProgressDialog();
                hospitalView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }
}
