/*
 * Shared helpers for DialogFragment dialogs. Messages show as a long toast or as an alert with
 * only an OK button. Three scans over a UtilityDatum list test or count the selected entries, and
 * two of them read getIsBloodBank on the entries they visit, so that value must be non-null there.
 */
package com.quarovex.fragments;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.widget.Toast;

import com.quarovex.R;
import com.quarovex.mvp.model.service_provider_signup.utility.UtilityDatum;

import java.util.ArrayList;

/**
 * Base of the sign-up dialogs: messages and the utility selection rules.
 */
public class BaseDialog extends DialogFragment {

    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    public void showDialog(String message) {
        new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(R.string.btn_ok, null).show();
    }

    /**
     * True when a selected utility has categories and is not the blood bank.
     */
    protected boolean isHospitalSelected(ArrayList<UtilityDatum> mUtilityDatumArrayList) {
        for (UtilityDatum utilityDatum : mUtilityDatumArrayList) {
            // A selected entry with hasCategory 1 and isBloodBank "0" returns true at once; the
            // same entry with "1" is skipped. This flag is compared case-sensitively.
            if (utilityDatum.getHasCategory() == 1 && utilityDatum.isSelected() && utilityDatum.getIsBloodBank().equals("0")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts every selected entry, blood banks included; an empty list gives 0.
     */
    protected int getUtilitySelectedCount(ArrayList<UtilityDatum> mUtilityDatumArrayList) {
        int utilitySelectedCount = 0;
        for (UtilityDatum mUtilityDatum : mUtilityDatumArrayList) {
            if (mUtilityDatum.isSelected()) {
                utilitySelectedCount++;
            }
        }
        return utilitySelectedCount;
    }

    protected boolean isBloodBankSelected(ArrayList<UtilityDatum> mUtilityDatumArrayList) {
        for (UtilityDatum mUtilityDatum : mUtilityDatumArrayList) {
            // Unlike isHospitalSelected, this comparison ignores case. An empty list returns
            // false.
            if (mUtilityDatum.getIsBloodBank().equalsIgnoreCase("1") && mUtilityDatum.isSelected()) {
                return true;
            }
        }
        return false;
    }
}
