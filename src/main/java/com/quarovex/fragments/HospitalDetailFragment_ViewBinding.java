/*
 * Connects a HospitalDetailFragment's view fields to views found in a given layout tree, and
 * clears them again. The constructor looks up each required view by id, casts it to the field's
 * widget type and assigns it to the fragment. Three image views also get debounced click listeners
 * that forward to the fragment's locationDirection, makeCall and rateUs methods. Those three views
 * are also kept in fields here so that unbind can detach their listeners. unbind nulls every field
 * and works only once; a second call throws.
 */
package com.quarovex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.R;

public class HospitalDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private HospitalDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the fragment's own
   * ivLocation field is nulled separately.
   */
  private View ivLocationView;
  private View ivCallView;
  private View ivRateUsView;

  @UiThread
  public HospitalDetailFragment_ViewBinding(final HospitalDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView.
    // The quoted string names the field in that error.
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tvDocName, "field 'tvDocName'",
        TextView.class);
    target.tvDocDesignation = Utils.findRequiredViewAsType(source, R.id.tvDocDesignation, "field 'tvDocDesignation'",
        TextView.class);
    target.tvDocAddress = Utils.findRequiredViewAsType(source, R.id.tvDocAddress, "field 'tvDocAddress'",
        TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'",
        TextView.class);
    // The view is found as a plain View first, so the same object can both be cast into the field
    // and receive a click listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'locationDirection'");
    target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    ivLocationView = view;
    // The debouncing listener ignores further clicks until the main thread has run a posted reset,
    // so a rapid double tap calls locationDirection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter rather than this.target, so it does not
        // depend on that field.
        target.locationDirection();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'ivCall' and method 'makeCall'");
    target.ivCall = Utils.castView(view, R.id.ivCall, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRateUs, "field 'ivRateUs' and method 'rateUs'");
    target.ivRateUs = Utils.castView(view, R.id.ivRateUs, "field 'ivRateUs'", ImageView.class);
    ivRateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateUs();
      }
    });
    // These views get no listener, so no extra field is kept for them in unbind.
    target.rbDoctor = Utils.findRequiredViewAsType(source, R.id.rbDoctor, "field 'rbDoctor'", RatingBar.class);
    target.tvReviews = Utils.findRequiredViewAsType(source, R.id.tvReviews, "field 'tvReviews'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.ivTime, "field 'ivTime'", ImageView.class);
    target.rbRateUs = Utils.findRequiredViewAsType(source, R.id.rbRateUs, "field 'rbRateUs'", RatingBar.class);
    target.rlRateUs = Utils.findRequiredViewAsType(source, R.id.rlRateUs, "field 'rlRateUs'", RelativeLayout.class);
    target.rlBloodBankView = Utils.findRequiredViewAsType(source, R.id.rlBloodBankView,
        "field 'rlBloodBankView'", RelativeLayout.class);
    target.tvRateUs = Utils.findRequiredViewAsType(source, R.id.tvRateUs, "field 'tvRateUs'", TextView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy before the field is nulled, so the fragment's fields can still be cleared
    // below.
    HospitalDetailFragment target = this.target;
    // unbind works only once: the first call nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDocName = null;
    target.tvDocDesignation = null;
    target.tvDocAddress = null;
    target.tvDescription = null;
    target.ivLocation = null;
    target.ivCall = null;
    target.ivRateUs = null;
    target.rbDoctor = null;
    target.tvReviews = null;
    target.ivTime = null;
    target.rbRateUs = null;
    target.rlRateUs = null;
    target.rlBloodBankView = null;
    target.tvRateUs = null;
    target.tableLayout = null;

    // Removing the listeners drops each view's reference to the anonymous class, which holds the
    // fragment.
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    ivRateUsView.setOnClickListener(null);
    ivRateUsView = null;
  }
}
