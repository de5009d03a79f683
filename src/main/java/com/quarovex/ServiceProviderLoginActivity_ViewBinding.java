/*
 * Attaches ServiceProviderLoginActivity to its login form. Two text fields and the forgot-password
 * link are filled, and four views get debounced click handlers that lead to separate screens or
 * actions. unbind() nulls target first, so a repeat call throws. It then clears the three fields
 * and detaches every listener through the view references it stored.
 */
package com.quarovex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the login form of ServiceProviderLoginActivity and routes its four clicks (forgot
 * password, login, back, new user).
 */
public class ServiceProviderLoginActivity_ViewBinding implements Unbinder {
  private ServiceProviderLoginActivity target;

  /**
   * One stored view per clicked button, which unbind() needs to remove exactly the listeners it
   * set.
   */
  private View tvForgotPasswordView;
  private View btnLoginView;
  private View ivBackView;
  private View tvNewUserView;

  @UiThread
  public ServiceProviderLoginActivity_ViewBinding(ServiceProviderLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProviderLoginActivity_ViewBinding(final ServiceProviderLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // Both credential fields are typed EditText lookups. serviceProviderLogin on the activity
    // reads these fields, so they must be bound before any click can arrive.
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // The forgot-password link is both a field and a click target, and one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'forgotPasswordScreen'");
    target.tvForgotPassword = Utils.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    tvForgotPasswordView = view;
    // Debouncing stops a double tap from opening the forgot-password screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPasswordScreen();
      }
    });
    // btnLogin, ivBack and tvNewUser are bound for clicks only and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'serviceProviderLogin'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A debounced click means one tap sends at most one login attempt, even if the button is
        // pressed twice quickly.
        target.serviceProviderLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewUser, "method 'newUser'");
    tvNewUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProviderLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailAddress = null;
    target.etPassword = null;
    target.tvForgotPassword = null;

    // Every listener set in the constructor is cleared here, so none of the four buttons can call
    // into the activity after unbind.
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNewUserView.setOnClickListener(null);
    tvNewUserView = null;
  }
}
