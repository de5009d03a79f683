package com.quarovex.interfaces;

import android.widget.EditText;

import java.util.LinkedList;

/**
 * Receives the blood pressure dialog's entered values when the dialog is dismissed.
 */
public interface OnBloodDialogDismiss {

    /**
     * Systolic entries arrive as the EditText views themselves, not as strings.
     */
    void onBloodDialogDismiss(String bloodPressureTime, LinkedList<EditText> editTextListSystolic, String DDmyear, String hhmmSSA,
                              String bloodPressureLocation, String selectText, String selectValue);
}
