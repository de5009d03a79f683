/*
 * Attaches ServiceProviderForgotPasswordActivity to its layout. The constructor fills four fields;
 * two of those views also get debounced click listeners, which call back() and
 * submitForgotPassword(). unbind() nulls target, clears all four fields and detaches both
 * listeners. A second call to unbind() throws.
 */
package com.quarovex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of ServiceProviderForgotPasswordActivity and routes the back and submit clicks.
 */
public class ServiceProviderForgotPasswordActivity_ViewBinding implements Unbinder {
  private ServiceProviderForgotPasswordActivity target;

  /**
   * These copies of the clicked views stay valid after the activity's fields are cleared, so
   * unbind() can still detach the listeners.
   */
  private View ivBackView;
  private View ivSubmitView;

  @UiThread
  public ServiceProviderForgotPasswordActivity_ViewBinding(ServiceProviderForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProviderForgotPasswordActivity_ViewBinding(final ServiceProviderForgotPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup is used for the ivBack field and for its click handler. The lookup message names
    // both, so it says which member needed the view if it is missing.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    // castView checks that the view found really is an ImageView before assigning it to the field.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
    // ivSubmit follows the same pattern. Debouncing keeps a double tap from sending two reset
    // requests through submitForgotPassword.
    view = Utils.findRequiredView(source, R.id.ivSubmit, "field 'ivSubmit' and method 'submitForgotPassword'");
    target.ivSubmit = Utils.castView(view, R.id.ivSubmit, "field 'ivSubmit'", ImageView.class);
    ivSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProviderForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first and the listeners afterwards, so once unbind returns no bound
    // view is reachable through the activity.
    target.toolbar = null;
    target.ivBack = null;
    target.etEmailAddress = null;
    target.ivSubmit = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSubmitView.setOnClickListener(null);
    ivSubmitView = null;
  }
}
