/*
 * Connects FragmentSelectionDialog's RecyclerView field and its Select and Cancel handlers to the
 * inflated layout. The constructor looks up each view by id and fails if one is missing. Only the
 * RecyclerView is stored on the fragment; the two buttons are kept here just to hold their
 * debouncing click listeners. unbind clears the field and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.quarovex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.R;

public class FragmentSelectionDialog_ViewBinding implements Unbinder {
    private FragmentSelectionDialog target;
    private View selectView;
    private View cancelView;

    @UiThread
    public FragmentSelectionDialog_ViewBinding(FragmentSelectionDialog target, View source) {
        this.target = target;

        target.rvValueSelection = Utils.findRequiredViewAsType(source, R.id.rvValueSelection, "field 'rvValueSelection'", RecyclerView.class);
        // The button has no field on the fragment, so it is looked up only to attach
        // onTvSelectClick.
        View view = Utils.findRequiredView(source, R.id.tvSelect, "method 'onTvSelectClick'");
        selectView = view;
        // Debouncing keeps a double tap from calling the listener and dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTvSelectClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentSelectionDialog target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvValueSelection = null;

        // Removing the listeners releases the anonymous classes that reference the fragment.
        selectView.setOnClickListener(null);
        selectView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
