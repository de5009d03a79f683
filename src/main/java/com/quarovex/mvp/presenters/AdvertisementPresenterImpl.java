/*
 * Fetches advertisements for a customer and location and hands the parsed response to an
 * AdvertisementView. getAdvertisement shows the progress dialog, builds the form parameters, logs
 * every one except the session token, and enqueues the Retrofit call. Each callback hides the
 * dialog before it reports.
 */
package com.quarovex.mvp.presenters;

import android.util.Log;

import com.quarovex.mvp.model.advertisement.AdvertisementResponse;
import com.quarovex.mvp.views.AdvertisementView;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvertisementPresenterImpl implements AdvertisementPresenter {

    private static final String TAG = AdvertisementPresenterImpl.class.getSimpleName();

    private AdvertisementView advertisementView;

    public AdvertisementPresenterImpl(AdvertisementView advertisementView) {
        this.advertisementView = advertisementView;
    }

    @Override
    public void getAdvertisement(String customerId, double latitude, double longtitude) {
        advertisementView.showProgressDialog();

        // Creates a Retrofit proxy from ApiClient's client on every call; the presenter caches
        // nothing.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Map<String, String> fetchAdvertisementParameters = new HashMap<>();
        fetchAdvertisementParameters.put("action", "get_advertisement");
        fetchAdvertisementParameters.put("token", CommonFunctions.getSessionToken());
        fetchAdvertisementParameters.put("customer_id", customerId);
        // Concatenation uses Double.toString, so 12.5 is sent as "12.5" and 7.0 as "7.0".
        fetchAdvertisementParameters.put("lat", latitude + "");
        fetchAdvertisementParameters.put("long", longtitude + "");

        Set<String> keys = fetchAdvertisementParameters.keySet();
        // HashMap gives no key order, so the logged lines can appear in any order.
        for (Iterator i = keys.iterator(); i.hasNext(); ) {
            String key = (String) i.next();
            // The session token is not written to the log
            if ("token".equals(key)) {
                continue;
            }
            String value = fetchAdvertisementParameters.get(key);
            Log.e(TAG, key + " = " + value);
        }

        Call<AdvertisementResponse> advertisementResponseCall = apiInterface.getAdvertisement(fetchAdvertisementParameters);

        advertisementResponseCall.enqueue(new Callback<AdvertisementResponse>() {
            @Override
            public void onResponse(Call<AdvertisementResponse> call, Response<AdvertisementResponse> response) {
                advertisementView.hideProgressDialog();

                // No status or null check happens here. body() is null for a non-2xx HTTP status,
                // and the view receives that null as it is.
                AdvertisementResponse advertisementResponse = response.body();

                advertisementView.showAdvertisementResponse(advertisementResponse);
            }

            @Override
            public void onFailure(Call<AdvertisementResponse> call, Throwable t) {
                advertisementView.hideProgressDialog();
                // Reached on network errors or on a body that cannot be converted; it shows a
                // fixed message instead of the Throwable's.
                advertisementView.showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });

    }
}
