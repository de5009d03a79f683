/*
 * Binds HospitalFragment's pager, tab layout and header text fields to views in a layout tree.
 * Clicks on the help and SOS images are routed to helpingHandClick and sosClick through debounced
 * listeners. Those two images have no field on the fragment, so their views are kept here only so
 * unbind can remove their listeners. unbind nulls the three fields and both listeners; a second
 * call throws.
 */
package com.quarovex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.R;
import com.quarovex.utils.CustomTabLayout;

public class HospitalFragment_ViewBinding implements Unbinder {
  private HospitalFragment target;

  private View ivHelpView;
  private View ivSosView;

  @UiThread
  public HospitalFragment_ViewBinding(final HospitalFragment target, View source) {
    this.target = target;

    View view;
    target.pagerCategory = Utils.findRequiredViewAsType(source, R.id.pagerCategory, "field 'pagerCategory'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
    // The view with id tvCity is bound to the field tvHospital; the quoted string reports the
    // field name if the lookup fails.
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvHospital'", TextView.class);
    // Only the method is named in the error text because no field holds this view.
    view = Utils.findRequiredView(source, R.id.ivHelp, "method 'helpingHandClick'");
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpingHandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSos, "method 'sosClick'");
    ivSosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sosClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalFragment target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerCategory = null;
    target.tabLayout = null;
    target.tvHospital = null;

    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    ivSosView.setOnClickListener(null);
    ivSosView = null;
  }
}
