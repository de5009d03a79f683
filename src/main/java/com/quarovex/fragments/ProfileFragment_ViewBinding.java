/*
 * Finds ProfileFragment's four text fields and update image in the given root view. It binds a
 * debounced click on that image to updateProfile. The only constructor takes the source view, so
 * the fragment must pass its own inflated layout. unbind clears the fields and the listener, and
 * throws IllegalStateException if it runs twice.
 */
package com.quarovex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.R;

/**
 * Binds the profile form of ProfileFragment and routes ivUpdateProfile clicks to updateProfile.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ProfileFragment target;

  /**
   * Retained only so unbind can remove its click listener.
   */
  private View ivUpdateProfileView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.etFname = Utils.findRequiredViewAsType(source, R.id.etFname, "field 'etFname'", EditText.class);
    target.etLname = Utils.findRequiredViewAsType(source, R.id.etLname, "field 'etLname'", EditText.class);
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    // Found once because it both fills a field and takes the click; castView then checks that it
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivUpdateProfile, "field 'ivUpdateProfile' and method 'updateProfile'");
    target.ivUpdateProfile = Utils.castView(view, R.id.ivUpdateProfile, "field 'ivUpdateProfile'", ImageView.class);
    ivUpdateProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFname = null;
    target.etLname = null;
    target.etEmailAddress = null;
    target.etAddress = null;
    target.ivUpdateProfile = null;

    // Detaching the listener drops its hold on the fragment through target.
    ivUpdateProfileView.setOnClickListener(null);
    ivUpdateProfileView = null;
  }
}
