/*
 * Binds HospitalTypeListFragment's RecyclerView and no-records text fields to views found by id in
 * a layout tree, and nulls them in unbind, which works only once.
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

public class HospitalTypeListFragment_ViewBinding implements Unbinder {
  private HospitalTypeListFragment target;

  @UiThread
  public HospitalTypeListFragment_ViewBinding(HospitalTypeListFragment target, View source) {
    this.target = target;

    // The view with id rlUtility becomes the field rlHospital. The lookup throws if that view is
    // missing or is not a RecyclerView.
    target.rlHospital = Utils.findRequiredViewAsType(source, R.id.rlUtility, "field 'rlHospital'", RecyclerView.class);
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.tvNoRecords, "field 'tvNoRecords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalTypeListFragment target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHospital = null;
    target.tvNoRecords = null;
  }
}
