/*
 * Connects SearchResultsFragment to its inflated layout: the constructor looks up the RecyclerView
 * and the no-records TextView by id and writes them into the fragment's package-visible fields,
 * and unbind sets them back to null.
 */
package com.quarovex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.R;

public class SearchResultsFragment_ViewBinding implements Unbinder {
    private SearchResultsFragment target;

    @UiThread
    public SearchResultsFragment_ViewBinding(SearchResultsFragment target, View source) {
        this.target = target;

        target.rvSearchResults = Utils.findRequiredViewAsType(source, R.id.rvSearchResults, "field 'rvSearchResults'", RecyclerView.class);
        target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.tvNoRecords, "field 'tvNoRecords'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultsFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSearchResults = null;
        target.tvNoRecords = null;
    }
}
