/*
 * Connects UtilityFragment to the fragment_utility layout: the constructor fills the list, city
 * header and no-records fields and attaches debouncing click listeners for cityClicked,
 * helpingHandClick and sosClick, and unbind clears the fields and detaches those listeners. unbind
 * works once; a second call finds target null and throws.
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

public class UtilityFragment_ViewBinding implements Unbinder {
    private UtilityFragment target;

    /**
     * View references kept only so unbind can remove the click listeners it set.
     */
    private View cityView;
    private View helpView;
    private View sosView;

    @UiThread
    public UtilityFragment_ViewBinding(UtilityFragment target, View source) {
        this.target = target;

        target.rlUtility = Utils.findRequiredViewAsType(source, R.id.rlUtility, "field 'rlUtility'", RecyclerView.class);
        // tvCity is both a bound field and a click target, so it is looked up once as a plain View
        // for the listener and then cast for the field.
        cityView = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'cityClicked'");
        cityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cityClicked();
            }
        });
        // castView checks that the same view is a TextView before it is stored.
        target.tvCity = Utils.castView(cityView, R.id.tvCity, "field 'tvCity'", TextView.class);
        target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.tvNoRecords, "field 'tvNoRecords'", TextView.class);
        helpView = Utils.findRequiredView(source, R.id.ivHelp, "method 'helpingHandClick'");
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        UtilityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlUtility = null;
        target.tvCity = null;
        target.tvNoRecords = null;

        // The listeners hold the constructor's target parameter, so removing them stops clicks
        // from reaching the fragment after its fields are cleared.
        cityView.setOnClickListener(null);
        cityView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        sosView.setOnClickListener(null);
        sosView = null;
    }
}
