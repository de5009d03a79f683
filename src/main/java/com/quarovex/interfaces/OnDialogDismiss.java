/*
 * Callbacks that hand back a dialog's contact name, number, description, tag and label, one per
 * dialog kind.
 */
package com.quarovex.interfaces;

public interface OnDialogDismiss {

    void onUtilityInformationDialogDismiss(String contactPersonName, String contactNo, String description, String tag, String label);

    void onCategoryInformationDialogDismiss(String contactPersonName, String contactNo, String description, String tag, String label);
}
