/*
 * Attaches MobileNumberActivity's views to its fields and routes their events to its handler
 * methods. The constructor looks up the spinner, the two image buttons and the text field by id.
 * It then wires item selection to countrySelected and clicks to otpVerificationScreen and
 * loginAsServiceProvider. It keeps the views that got listeners, so unbind can null the activity's
 * fields and detach those listeners.
 */
package com.quarovex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MobileNumberActivity_ViewBinding implements Unbinder {
  private MobileNumberActivity target;

  private View spCountryCodeView;

  private View ivGetOtpView;

  private View ivLoginAsServiceProviderView;

  @UiThread
  public MobileNumberActivity_ViewBinding(MobileNumberActivity target) {
    // The activity's window decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileNumberActivity_ViewBinding(final MobileNumberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.spCountryCode, "field 'spCountryCode' and method 'countrySelected'");
    target.spCountryCode = Utils.castView(view, R.id.spCountryCode, "field 'spCountryCode'", Spinner.class);
    spCountryCodeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the Spinner-cast adapter view and the position reach the activity; the row id is
        // dropped.
        target.countrySelected(Utils.castParam(p0, "onItemSelected", 0, "countrySelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGetOtp, "field 'ivGetOtp' and method 'otpVerificationScreen'");
    target.ivGetOtp = Utils.castView(view, R.id.ivGetOtp, "field 'ivGetOtp'", ImageView.class);
    ivGetOtpView = view;
    // The debouncing listener drops a click that follows another too quickly, so rapid taps do not
    // open several OTP screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otpVerificationScreen();
      }
    });
    // The text field gets no listener, so no view is kept for it.
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNo, "field 'etMobileNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivLoginAsServiceProvider, "field 'ivLoginAsServiceProvider' and method 'loginAsServiceProvider'");
    target.ivLoginAsServiceProvider = Utils.castView(view, R.id.ivLoginAsServiceProvider, "field 'ivLoginAsServiceProvider'", ImageView.class);
    ivLoginAsServiceProviderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginAsServiceProvider();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileNumberActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners detached, so the views no longer call into or hold the
    // activity.
    target.spCountryCode = null;
    target.ivGetOtp = null;
    target.etMobileNo = null;
    target.ivLoginAsServiceProvider = null;

    ((AdapterView<?>) spCountryCodeView).setOnItemSelectedListener(null);
    spCountryCodeView = null;
    ivGetOtpView.setOnClickListener(null);
    ivGetOtpView = null;
    ivLoginAsServiceProviderView.setOnClickListener(null);
    ivLoginAsServiceProviderView = null;
  }
}
