/*
 * Shared base for the app's screens: onCreate builds the preferences wrapper and the fused
 * location client, and the rest are helpers that subclasses call. Location works as a three-step
 * handshake: a screen registers a LocationCallback and an OnNonLocationAdvertisementCall, calls
 * checkPermissions or requestPermissions, and then either getLastLocation runs or the permission
 * answer routes back to it. Each outcome ends in exactly one of the two registered callbacks. The
 * progress dialog is a single lazily built instance, so repeated show and hide calls reuse it.
 */
package com.quarovex;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.quarovex.interfaces.OnNonLocationAdvertisementCall;
import com.quarovex.utils.AppPreferences;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

/**
 * Base of every screen: preferences, progress and message dialogs, connectivity, calls, sharing,
 * the one fragment container, and the location fix that the start screen asks for.
 */
public class BasicActivity extends AppCompatActivity {

    /**
     * Lets onRequestPermissionsResult tell this app's location request apart from any other
     * permission answer.
     */
    private static final int REQUEST_CODE_LOCATION = 34;

    /**
     * Both fields are assigned in onCreate, so subclasses can use them only after calling
     * super.onCreate.
     */
    protected AppPreferences appPreferences;
    protected FusedLocationProviderClient client;
    /**
     * Receives the repeating fixes from getLastLocation, so it has to be set before that method
     * runs.
     */
    private LocationCallback mLocationCallback;
    /**
     * getLastLocation calls this without a null check when GPS is off, so screens that use
     * location must set it first.
     */
    private OnNonLocationAdvertisementCall nonLocationAdvertisementCall;
    /**
     * Built once on first use and reused, which makes hideProgressDialog a no-op until
     * showProgressDialog has run.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPreferences = new AppPreferences(this);
        client = LocationServices.getFusedLocationProviderClient(this);
    }

    /**
     * The dialog cannot be cancelled by the user, so every call needs a matching
     * hideProgressDialog. It is not shown while the activity is finishing, because it would have
     * no live window to attach to.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        // Dismisses only a showing dialog, so calling this twice, or before any show, does
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showDialog(String message) {
        if (!isFinishing()) {
            new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.btn_ok, null).show();
        }
    }

    public void showSnackbar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Has a side effect: when there is no connected active network it shows a toast as well as
     * returning false. Callers should therefore not show their own message.
     */
    public boolean isConnectedToInternet() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        showError(Constants.CHECK_INTERNET_CONNECTION);
        return false;
    }

    public void hideKeyboard(View view) {
        CommonFunctions.hideSoftKeyboard(this, view);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. It places no call and needs no
     * call permission.
     */
    public void makeCall(String phoneNumber) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public void shareAppLink() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The store link is built from this app's package name, so it follows the application id.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
    }

    /**
     * Swaps whatever is in R.id.container. The same tag names the fragment and its back-stack
     * entry, and commit() runs the change asynchronously.
     */
    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    public void setmLocationCallback(LocationCallback mLocationCallback) {
        this.mLocationCallback = mLocationCallback;
    }

    public void setNonLocationAdvertisementCall(OnNonLocationAdvertisementCall nonLocationAdvertisementCall) {
        this.nonLocationAdvertisementCall = nonLocationAdvertisementCall;
    }

    /**
     * Checks only fine location. The result decides whether a caller goes straight to
     * getLastLocation or asks first through requestPermissions.
     */
    public boolean checkPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer comes back through onRequestPermissionsResult carrying REQUEST_CODE_LOCATION.
     */
    public void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
    }

    /**
     * Asks the location client for GPS fixes, which reach the callback set through
     * setmLocationCallback. With location turned off, the no-location call is made instead.
     */
    public void getLastLocation() {
        // With the GPS provider disabled, no request is made at all and the screen falls back at
        // once to the no-location path.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            nonLocationAdvertisementCall.onMakeNonLocationAdvertisementCall();
            return;
        }
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for repeated high-accuracy fixes every 5000 ms. Each fix is delivered to
        // mLocationCallback rather than returned.
        locationRequest.setInterval(5000);
        client.requestLocationUpdates(locationRequest, mLocationCallback, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_LOCATION) {
            // An empty result array, which occurs when the request is interrupted, counts as a
            // denial. A denial leads to the fallback only if a fallback listener has been set.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastLocation();
            } else if (nonLocationAdvertisementCall != null) {
                nonLocationAdvertisementCall.onMakeNonLocationAdvertisementCall();
            }
        }
    }
}
