/*
 * Connects BloodBankDialogFragment's view fields and its Save and Cancel handlers to the layout
 * inflated in onCreateView, which calls ButterKnife.bind. The constructor looks up each view by id
 * and fails if one is missing or of the wrong type. It wires debouncing click listeners to
 * OnSaveClick and OnCancelClick. unbind clears everything and may run only once.
 */
package com.quarovex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.R;

public class BloodBankDialogFragment_ViewBinding implements Unbinder {
    private BloodBankDialogFragment target;
    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View saveView;
    private View cancelView;

    @UiThread
    public BloodBankDialogFragment_ViewBinding(BloodBankDialogFragment target, View source) {
        this.target = target;

        target.llBloodBankView = Utils.findRequiredViewAsType(source, R.id.llBloodBankView, "field 'llBloodBankView'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'OnSaveClick'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
        saveView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap runs OnSaveClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnSaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'OnCancelClick'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnCancelClick();
            }
        });
        target.etContactPersonName = Utils.findRequiredViewAsType(source, R.id.etContactPersonName, "field 'etContactPersonName'", EditText.class);
        target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.etContactNumber, "field 'etContactNumber'", EditText.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BloodBankDialogFragment target = this.target;
        // target also serves as the bound flag, so a second unbind throws instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.llBloodBankView = null;
        target.tvSave = null;
        target.tvCancel = null;
        target.etContactPersonName = null;
        target.etContactNumber = null;
        target.etDescription = null;

        // Detaching the listeners stops the views from holding the fragment through the anonymous
        // listeners.
        saveView.setOnClickListener(null);
        saveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
