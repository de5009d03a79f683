/*
 * Progress-dialog and error-message callbacks shared by the view interfaces that extend it.
 */
package com.quarovex.mvp.views;

public interface BaseView {
    void showProgressDialog();

    void hideProgressDialog();

    void showError(String errorMessage);
}
