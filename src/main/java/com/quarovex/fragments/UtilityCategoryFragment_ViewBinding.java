/*
 * Connects UtilityCategoryFragment to the fragment_utility layout: the constructor resolves the
 * list, header and no-records views into the fragment's fields and attaches debouncing click
 * listeners that call helpingHandClick and sosClick, and unbind reverses all of it. The header
 * field tvUtility is filled from the tvCity id, and no click is attached to it here.
 */
package com.quarovex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.R;

public class UtilityCategoryFragment_ViewBinding implements Unbinder {
    private UtilityCategoryFragment target;

    /**
     * Kept so unbind can detach the listeners it set.
     */
    private View helpView;
    private View sosView;

    @UiThread
    public UtilityCategoryFragment_ViewBinding(UtilityCategoryFragment target, View source) {
        this.target = target;

        target.rlUtility = Utils.findRequiredViewAsType(source, R.id.rlUtility, "field 'rlUtility'", RecyclerView.class);
        target.tvUtility = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvUtility'", TextView.class);
        target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.tvNoRecords, "field 'tvNoRecords'", TextView.class);
        helpView = Utils.findRequiredView(source, R.id.ivHelp, "method 'helpingHandClick'");
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener calls the fragment through the constructor parameter, not the
                // field, so it would still reach the fragment after the field is cleared; removing
                // the listeners in unbind prevents that.
                target.helpingHandClick();
            }
        });
        sosView = Utils.findRequiredView(source, R.id.ivSos, "method 'sosClick'");
        sosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sosClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UtilityCategoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlUtility = null;
        target.tvUtility = null;
        target.tvNoRecords = null;

        helpView.setOnClickListener(null);
        helpView = null;
        sosView.setOnClickListener(null);
        sosView = null;
    }
}
