package com.quarovex.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.quarovex.BasicActivity;
import com.quarovex.interfaces.OnValueSelectedListener;
import com.quarovex.utils.AppPreferences;

/**
 * Base of the screens' fragments. Messages, progress, connectivity and calls go through the
 * hosting BasicActivity.
 */
public class BaseFragment extends Fragment {

    protected AppPreferences appPreferences;
    protected OnValueSelectedListener onValueSelectedListener;
    /** Kept from onAttach: a reply that comes after the fragment has left still reaches it. */
    private BasicActivity basicActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appPreferences = new AppPreferences(context);
        basicActivity = (BasicActivity) context;
    }

    public void setOnValueSelectedListener(OnValueSelectedListener onValueSelectedListener) {
        this.onValueSelectedListener = onValueSelectedListener;
    }

    public void showProgressDialog() {
        basicActivity.showProgressDialog();
    }

    public void hideProgressDialog() {
        basicActivity.hideProgressDialog();
    }

    public void showError(String message) {
        basicActivity.showError(message);
    }

    public void showDialog(String message) {
        basicActivity.showDialog(message);
    }

    public boolean isConnectedToInternet() {
        return basicActivity.isConnectedToInternet();
    }

    public void makeCall(String phoneNumber) {
        basicActivity.makeCall(phoneNumber);
    }

    /**
     * The helping hand is the helpline number from the settings data; it is dialled.
     */
    public void helpingHandClick(String helpingHand) {
        makeCall(helpingHand);
    }
}
