/*
 * Shows one hospital or doctor entry: details fetched by HospitalDetailPresenterImpl for the ids
 * passed through newInstance, plus a rating form, a call button and directions. onCreateView reads
 * the arguments and requests the detail, and showHospitalDetail fills the views and stores the
 * coordinates and data that the click handlers use. Rating sends the value held by the rate-us
 * bar; on success the detail is fetched again so the view reflects the new rating. Directions
 * start from a location cached in LocationSingleTon. When none is cached, it is obtained through a
 * permission request and a single fused location update, and a map showing only the destination
 * opens instead when GPS is off or permission is denied.
 */
package com.quarovex.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.quarovex.R;
import com.quarovex.mvp.model.hospitaldetail.BloodBankCat;
import com.quarovex.mvp.model.hospitaldetail.HospitalData;
import com.quarovex.mvp.presenters.HospitalDetailPresenter;
import com.quarovex.mvp.presenters.HospitalDetailPresenterImpl;
import com.quarovex.mvp.views.HospitalDetailView;
import com.quarovex.utils.Constants;
import com.quarovex.utils.LocationSingleTon;

import java.util.List;

public class HospitalDetailFragment extends BaseFragment implements HospitalDetailView {

    private static final String TAG = HospitalDetailFragment.class.getName();
    private static final String ARG_UTILITY_ID = "utility_id";
    private static final String ARG_HOSPITAL_ID = "hospital_id";
    private static final String ARG_CATEGORY_ID = "category_id";
    private Typeface typefaceRegular;
    /**
     * rating follows the rate-us bar and is 0 until the bar changes. latitude and longitude are
     * the entry's coordinates and stay 0 when the response lacks them.
     */
    float rating, latitude, longitude;
    private String utilityId;
    private String hospitalId;
    private String categoryId;
    private HospitalDetailPresenter hospitalDetailPresenter;
    private HospitalData hospitalData;
    private Context context;

    /**
     * onCreateView reads these three arguments, so the fragment should be built through this
     * method.
     */
    public static HospitalDetailFragment newInstance(String utilityId, String hospitalId, String categoryId) {
        HospitalDetailFragment fragment = new HospitalDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UTILITY_ID, utilityId);
        args.putString(ARG_HOSPITAL_ID, hospitalId);
        args.putString(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "OnCreate");
        // Uses the context stored in onAttach, which runs before onCreate.
        typefaceRegular = ResourcesCompat.getFont(context, R.font.roboto_regular);
    }

    @BindView(R.id.tvDocName)
    TextView tvDocName;
    @BindView(R.id.tvDocDesignation)
    TextView tvDocDesignation;
    @BindView(R.id.tvDocAddress)
    TextView tvDocAddress;
    @BindView(R.id.tvReviews)
    TextView tvReviews;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.rbDoctor)
    RatingBar rbDoctor;
    @BindView(R.id.rbRateUs)
    RatingBar rbRateUs;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.tvRateUs)
    TextView tvRateUs;
    @BindView(R.id.ivRateUs)
    ImageView ivRateUs;
    @BindView(R.id.rlRateUs)
    RelativeLayout rlRateUs;
    @BindView(R.id.tableLayout)
    TableLayout tableLayout;
    @BindView(R.id.rlBloodBankView)
    RelativeLayout rlBloodBankView;
    @BindView(R.id.ivTime)
    ImageView ivTime;
    /**
     * True once fine location permission is known to be held; it is reset at the start of each
     * permission result.
     */
    private boolean mLocationPermissionGranted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.e(TAG, "OnCreateView");
        View hospitalDetailView = inflater.inflate(R.layout.fragment_hospital_detail, container, false);
        ButterKnife.bind(this, hospitalDetailView);
        Bundle arguments = getArguments();
        // Each id is read only when present; categoryId may stay null and is then sent as "0".
        if (arguments.containsKey(ARG_UTILITY_ID)) {
            utilityId = arguments.getString(ARG_UTILITY_ID);
        }
        if (arguments.containsKey(ARG_HOSPITAL_ID)) {
            hospitalId = arguments.getString(ARG_HOSPITAL_ID);
        }
        if (arguments.containsKey(ARG_CATEGORY_ID)) {
            categoryId = arguments.getString(ARG_CATEGORY_ID);
        }
        hospitalDetailPresenter = new HospitalDetailPresenterImpl(this);
        if (isConnectedToInternet()) {
            // The stored integer customer id becomes a string by concatenation with an empty
            // string.
            hospitalDetailPresenter.getHospitalDetail(hospitalId, "" + appPreferences.getInt("customer_id"),
                    utilityId, categoryId != null ? categoryId : "0");
        }
        rbRateUs.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Keeps the latest value, whether set by the user or by code, for rateUs to send.
                HospitalDetailFragment.this.rating = rating;
            }
        });

        return hospitalDetailView;
    }

    @Override
    public void showHospitalDetail(HospitalData hospitalDetailInfo) {

        hospitalData = hospitalDetailInfo;
        tvDocName.setText(hospitalData.getDoctorName());
        tvDocDesignation.setText(hospitalData.getCategoryName());
        // Joins name, address and city with ", " and skips parts that are blank after trimming:
        // name "A", a blank address and city "B" give "A, B".
        StringBuilder addressBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(hospitalData.getName().trim())) {
            addressBuilder.append(hospitalData.getName());
        }
        if (!TextUtils.isEmpty(hospitalData.getAddress().trim())) {
            if (addressBuilder.length() > 0) {
                addressBuilder.append(", ");
            }
            addressBuilder.append(hospitalData.getAddress());
        }
        if (!TextUtils.isEmpty(hospitalData.getCityName().trim())) {
            if (addressBuilder.length() > 0) {
                addressBuilder.append(", ");
            }
            addressBuilder.append(hospitalData.getCityName());
        }
        tvDocAddress.setText(addressBuilder.toString());
        tvReviews.setText(String.format(getString(R.string.reviews), hospitalData.getRatingCount()));
        if (hospitalDetailInfo.getDescription() != null) {
            tvDescription.setText(hospitalDetailInfo.getDescription());
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            tvDescription.setVisibility(View.GONE);
        }
        // Display only; the user rates through rbRateUs.
        rbDoctor.setIsIndicator(true);
        // An exact, case-sensitive match. INVISIBLE keeps the icon's space in the layout.
        if (hospitalData.getIsHours().equals("Yes")) {
            ivTime.setVisibility(View.VISIBLE);
        } else {
            ivTime.setVisibility(View.INVISIBLE);
        }

        // When a rating was already given, the stored rating string is parsed as an integer for
        // display, and the rate-us area is hidden but keeps its space.
        if (hospitalData.getIsRatingGiven() == 1) {
            rbDoctor.setRating(Integer.valueOf(hospitalData.getRating()));
            rlRateUs.setVisibility(View.INVISIBLE);
        } else {
            rlRateUs.setVisibility(View.VISIBLE);
        }
        // Coordinates are kept only when both are present; otherwise the earlier values, 0 at
        // first, stay in use by the map intents.
        if (hospitalData.getLatitude() != null && hospitalData.getLongitude() != null) {
            latitude = Float.valueOf(hospitalData.getLatitude());
            longitude = Float.valueOf(hospitalData.getLongitude());
        }
        // The table shows only when categories exist. If the flag is 1 and there are no
        // categories, the container's visibility is left as it was.
        if (hospitalDetailInfo.getIsBloodBank() == 1) {
            if (hospitalDetailInfo.getBloodBankCat() != null && !hospitalDetailInfo.getBloodBankCat().isEmpty()) {
                rlBloodBankView.setVisibility(View.VISIBLE);
                bloodBankView(hospitalDetailInfo.getBloodBankCat());
                // Clears the rate-us label's margins while the blood bank view is shown.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                tvRateUs.setLayoutParams(params);
            }
        } else {
            rlBloodBankView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showUpdateRatingsSuccess() {
        Toast.makeText(context, "Ratings Updated successfully!", Toast.LENGTH_LONG).show();
        // Fetching again brings back the updated rating state, so the rate-us area is hidden.
        if (isConnectedToInternet()) {
            hospitalDetailPresenter.getHospitalDetail(hospitalId, "" + appPreferences.getInt("customer_id"),
                    utilityId, categoryId != null ? categoryId : "0");
        }
    }

    @OnClick(R.id.ivLocation)
    void locationDirection() {

        // A longitude of "0" or an empty one is treated as having no cached location.
        if (!LocationSingleTon.getInstance().getLongitude().equalsIgnoreCase("0") && !LocationSingleTon.getInstance().getLongitude().equalsIgnoreCase("")) {
            redirectToGoogleMap();
        } else {
            if (mLocationPermissionGranted) {
                getDeviceLocation();
            } else {
                // If permission is already held, this sets the flag at once and the location is
                // fetched on the next line. Otherwise a request is shown, and
                // onRequestPermissionsResult continues the flow.
                getLocationPermission();
                if (mLocationPermissionGranted) {
                    getDeviceLocation();
                }
            }
        }
    }

    @OnClick(R.id.ivCall)
    void makeCall() {
        // Ignored until the detail has come.
        if (hospitalData != null) {
            makeCall(hospitalData.getPhoneNumber());
        }
    }

    @OnClick(R.id.ivRateUs)
    void rateUs() {
        // Ignored until the detail has come.
        if (hospitalData != null && isConnectedToInternet()) {
            // Sends the blood bank flag as a string together with the bar's current rating, which
            // is 0 if the bar never changed.
            hospitalDetailPresenter.updateRatings(hospitalId, "" + appPreferences.getInt("customer_id"),
                    "" + hospitalData.getIsBloodBank(), rating);
        }
    }

    private void bloodBankView(List<BloodBankCat> categoryData) {
        // Cleared first because the detail, and with it this table, is rebuilt after each rating
        // update.
        tableLayout.removeAllViews();
        for (BloodBankCat mCategoryData : categoryData) {
            // Inflated without a parent, so the row file's root layout attributes are not applied,
            // and addView supplies default table parameters.
            TableRow row = (TableRow) LayoutInflater.from(context).inflate(R.layout.item_table_row_blood, null);
            TextView tvBloodGroup = row.findViewById(R.id.tvBloodGroup);
            tvBloodGroup.setText(mCategoryData.getCatName());
            TextView tvBloodQnty = row.findViewById(R.id.tvBloodQnty);
            tvBloodQnty.setText(String.format(getString(R.string.blood_qty), mCategoryData.getQty()));
            tableLayout.addView(row);
        }
    }

    private void redirectToGoogleMap() {
        try {
            // saddr carries the cached location and daddr the entry's coordinates, for example
            // saddr=12.9,77.6&daddr=13.0,77.7.
            Intent i = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?" + "saddr="
                            + LocationSingleTon.getInstance().getLatitude() + ","
                            + LocationSingleTon.getInstance().getLongitude() + "&" + "daddr="
                            + latitude + "," + longitude));
            startActivity(i);
        } catch (Exception e) {
            // A failure to start the activity, such as no app being able to open the URI, is only
            // printed.
            e.printStackTrace();
        }
    }

    private void getDeviceLocation() {
        try {
            if (mLocationPermissionGranted) {
                LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                // With GPS off, no fix is awaited and the map opens with the destination only.
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showProgressDialog();
                    final FusedLocationProviderClient mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
                    // Handles the first result only: it stores the fix in the singleton as strings
                    // for later clicks, opens directions, then unregisters itself.
                    LocationCallback mLocationCallback = new LocationCallback() {
                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            Location location = locationResult.getLastLocation();
                            hideProgressDialog();
                            if (location != null) {
                                LocationSingleTon.getInstance().setLongitude(String.valueOf(location.getLongitude()));
                                LocationSingleTon.getInstance().setLatitude(String.valueOf(location.getLatitude()));
                                redirectToGoogleMap();
                            } else {
                                showDialog(getString(R.string.no_location_detected));
                            }
                            mFusedLocationProviderClient.removeLocationUpdates(this);
                        }
                    };
                    LocationRequest locationRequest = LocationRequest.create();
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    // Asks for high-accuracy updates every 5000 ms; the callback stops them after
                    // the first one arrives.
                    locationRequest.setInterval(5000);
                    // A null Looper delivers the callbacks on the calling thread's looper.
                    mFusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, null /* Looper */);
                } else {
                    sendToLocation();
                }
            } else {
                // Reached only when called without permission.
                hideProgressDialog();
                showDialog(getString(R.string.no_location_detected));
            }
        } catch (SecurityException e) {
            // Raised by the location calls when the permission is absent; it is only logged.
            Log.e("Exception: %s", e.getMessage());
        }
    }

    private void getLocationPermission() {
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionGranted = true;
        } else {
            requestPermissions(
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, Constants.PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION_FOR_HOSPITAL_DETAIL);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Starts as false, so request codes other than this fragment's leave the flag unset.
        mLocationPermissionGranted = false;
        switch (requestCode) {
            case Constants.PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION_FOR_HOSPITAL_DETAIL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    mLocationPermissionGranted = true;
                    getDeviceLocation();
                } else {
                    // On denial or cancellation, the map opens with the destination only.
                    sendToLocation();
                }
            }
        }
    }

    private void sendToLocation() {
        try {
            // Only the destination is given; no start point is passed.
            Intent i = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?" + "daddr="
                            + latitude + "," + longitude));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
