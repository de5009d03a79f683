/*
 * Callbacks for the positive and negative buttons of an alert dialog.
 */
package com.quarovex.mvp.views;

public interface OnAlertDialogButtonClickListener {
    void onPositiveButtonClicked();

    void onNegativeButtonClicked();
}
