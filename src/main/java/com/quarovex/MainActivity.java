/*
 * Acts as the launch screen. It waits for a location fix, stores it as strings in
 * LocationSingleTon, and asks the advertisement presenter for an advert for the saved customer id
 * at that position. showAdvertisementResponse then picks the next screen and closes this one. When
 * offline, it routes straight away as if no advert had come back.
 * onMakeNonLocationAdvertisementCall makes the same request with coordinates 0.0, 0.0 when no
 * location can be used.
 */
package com.quarovex;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.quarovex.interfaces.OnNonLocationAdvertisementCall;
import com.quarovex.mvp.model.advertisement.AdvertisementResponse;
import com.quarovex.mvp.presenters.AdvertisementPresenter;
import com.quarovex.mvp.presenters.AdvertisementPresenterImpl;
import com.quarovex.mvp.views.AdvertisementView;
import com.quarovex.utils.LocationSingleTon;

public class MainActivity extends BasicActivity implements AdvertisementView, OnNonLocationAdvertisementCall {

    private static final String TAG = MainActivity.class.getName();
    private AdvertisementPresenter advertisementPresenter;
    @BindView(R.id.rlMainActivity)
    RelativeLayout rlMainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        advertisementPresenter = new AdvertisementPresenterImpl(this);
    }

    private void startNextActivity(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * Initialised with the activity, so it exists before onStart hands it to the base class.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location location = locationResult.getLastLocation();
            if (location != null) {
                Log.e(TAG, "LastLocation Latitude :" + locationResult.getLastLocation().getLatitude());
                Log.e(TAG, "LastLocation Longitude :" + locationResult.getLastLocation().getLongitude());
                Log.e(TAG, "LastLocation Accuracy :" + locationResult.getLastLocation().getAccuracy());

                // A failure while storing the coordinates is only printed, so the advertisement
                // request below still goes out.
                try {
                    LocationSingleTon.getInstance().setLatitude(String.valueOf(locationResult.getLastLocation().getLatitude()));
                    LocationSingleTon.getInstance().setLongitude(String.valueOf(locationResult.getLastLocation().getLongitude()));

                }catch (Exception e){
                    e.printStackTrace();
                }

                // The callback is removed only after a non-null fix; a null fix leaves it
                // registered and only shows a snackbar.
                client.removeLocationUpdates(this);

                // When offline, no request is sent and the screen routes as if no advertisement came.
                if (isConnectedToInternet()) {
                    Log.e(TAG, "Customer present with id : " + appPreferences.getInt("customer_id"));
                    advertisementPresenter.getAdvertisement("" + appPreferences.getInt("customer_id") , location.getLatitude(), location.getLongitude());
                } else {
                    showAdvertisementResponse(null);
                }
            } else {
                showSnackbar(getString(R.string.no_location_detected));
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registers this location callback and this non-location handler on each start, before
        // permission is checked.
        setmLocationCallback(mLocationCallback);
        setNonLocationAdvertisementCall(this);
        if (!checkPermissions()) {
            requestPermissions();
        } else {
            getLastLocation();
        }
    }

    @Override
    public void showAdvertisementResponse(AdvertisementResponse advertisementResponse) {

        Intent intent;
        // Only a non-null response with status 1 opens the advert screen, passing the image URL as
        // ADVERTISEMENT_URL.
        if (advertisementResponse != null && advertisementResponse.getStatus() == 1) {
            intent = new Intent(this, AdvertisementActivity.class);
            intent.putExtra("ADVERTISEMENT_URL", advertisementResponse.getData().getAdvertImage());
        } else {
            Log.e(TAG, "Advertisement response not proper");
            // In every other case the priority is: a completed sign-up goes home, with city extras
            // only if the response has data; a non-zero customer_id goes to sign-up; anything else
            // goes to mobile-number entry. For example, a null response with SIGN_UP_COMPLETED
            // false and customer_id 42 opens SignUpActivity.
            if (appPreferences.getBoolean("SIGN_UP_COMPLETED",false)) {
                intent = new Intent(this, HomeActivity.class);
                if (advertisementResponse != null && advertisementResponse.getData() != null) {
                    intent.putExtra("city_id",advertisementResponse.getData().getCity_id());
                    intent.putExtra("city_name",advertisementResponse.getData().getCity_name());
                }
            }
            else if (appPreferences.getInt("customer_id")!=0) {
                intent = new Intent(this, SignUpActivity.class);
            }
            else {
                intent = new Intent(this, MobileNumberActivity.class);
            }
        }
        // Finishing after starting the next screen keeps this screen out of the back stack.
        startNextActivity(intent);
    }

    @Override
    public void onMakeNonLocationAdvertisementCall(){
        if (isConnectedToInternet()) {
            Log.e(TAG, "Location not available");
            advertisementPresenter.getAdvertisement("" + appPreferences.getInt("customer_id") , 0.0 , 0.0);
        } else {
            showAdvertisementResponse(null);
        }
    }
}
