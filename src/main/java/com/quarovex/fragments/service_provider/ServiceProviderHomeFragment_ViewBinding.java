/*
 * Finds the three tappable views of the home fragment's layout and attaches debounced click
 * listeners that call the fragment's handler methods. No fragment fields are assigned, so unbind
 * only clears the listeners and the saved views, and it throws if run twice.
 */
package com.quarovex.fragments.service_provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.R;

public class ServiceProviderHomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  private ServiceProviderHomeFragment target;

  /**
   * The only references to the clickable views, kept so unbind can remove their listeners.
   */
  private View resetPasswordView;
  private View manageProfileView;
  private View hospitalInformationView;

  @UiThread
  public ServiceProviderHomeFragment_ViewBinding(final ServiceProviderHomeFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names only the method because no field is bound; it appears in the exception
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.tvResetPassword, "method 'resetPasswordClick'");
    resetPasswordView = view;
    // Debounced, so a rapid double tap starts the reset-password activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlProfileInformation, "method 'manageProfileClick'");
    manageProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHospitalInformation, "method 'hospitalInformation'");
    hospitalInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hospitalInformation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checks the field directly; there are no fragment fields to clear, so no local copy is
    // needed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener releases the anonymous class's captured reference to the fragment.
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    manageProfileView.setOnClickListener(null);
    manageProfileView = null;
    hospitalInformationView.setOnClickListener(null);
    hospitalInformationView = null;
  }
}
