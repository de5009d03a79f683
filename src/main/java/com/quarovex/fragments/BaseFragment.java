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

    private BasicActivity getBasicActivity() {
        return basicActivity;
    }

    public void showProgressDialog() {
        getBasicActivity().showProgressDialog();
    }

    public void hideProgressDialog() {
        getBasicActivity().hideProgressDialog();
    }

    public void showError(String message) {
        getBasicActivity().showError(message);
    }

    public void showDialog(String message) {
        getBasicActivity().showDialog(message);
    }

    public boolean isConnectedToInternet() {
        return getBasicActivity().isConnectedToInternet();
    }

    public void makeCall(String phoneNumber) {
        getBasicActivity().makeCall(phoneNumber);
    }

    /**
     * The helping hand is the helpline number from the settings data; it is dialled.
     */
    public void helpingHandClick(String helpingHand) {
        makeCall(helpingHand);
    }
}
