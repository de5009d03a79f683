/*
 * Attaches ServiceProviderHospitalInformationActivity to its layout by filling the tab strip and
 * toolbar fields. ivBack is sent to OnBackClick through a debounced listener. unbind() runs once:
 * it nulls target, clears both fields and detaches the listener from the stored view.
 */
package com.quarovex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the tab strip and toolbar of ServiceProviderHospitalInformationActivity and routes ivBack
 * clicks to OnBackClick.
 */
public class ServiceProviderHospitalInformationActivity_ViewBinding implements Unbinder {
  private ServiceProviderHospitalInformationActivity target;

  /**
   * Kept only so unbind() can detach the listener, since the activity has no ivBack field.
   */
  private View ivBackView;

  @UiThread
  public ServiceProviderHospitalInformationActivity_ViewBinding(ServiceProviderHospitalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProviderHospitalInformationActivity_ViewBinding(final ServiceProviderHospitalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Lookup fails at bind time if the layout lacks ivBack, rather than the button silently doing
    // nothing.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProviderHospitalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected along with the layout even if the activity
    // object lives on.
    target.tabLayout = null;
    target.toolbar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
