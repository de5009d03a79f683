package com.quarovex.interfaces;

import android.widget.EditText;

import java.util.LinkedList;

/**
 * Receives the blood bank dialog's entered values when the dialog is dismissed.
 */
public interface OnBloodDialogDismiss {

    /**
     * Quantity entries arrive as the EditText views themselves, not as strings.
     */
    void onBloodDialogDismiss(String jsonString, LinkedList<EditText> editTextList, String tag, String contactName,
                              String contactNumber, String description, String label);
}
