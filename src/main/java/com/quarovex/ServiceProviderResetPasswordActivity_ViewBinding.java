/*
 * Attaches ServiceProviderResetPasswordActivity to its layout. Three password boxes and the
 * toolbar are filled, and debounced listeners send ivBack to back and btnSubmit to submit.
 * unbind() nulls target first, so a second call throws. It then clears the four fields and
 * detaches both listeners through the stored views.
 */
package com.quarovex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the password fields and toolbar of ServiceProviderResetPasswordActivity and routes the
 * back and submit clicks.
 */
public class ServiceProviderResetPasswordActivity_ViewBinding implements Unbinder {
  private ServiceProviderResetPasswordActivity target;

  /**
   * Kept for unbind(), since neither button has a field on the activity.
   */
  private View ivBackView;
  private View btnSubmitView;

  @UiThread
  public ServiceProviderResetPasswordActivity_ViewBinding(ServiceProviderResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProviderResetPasswordActivity_ViewBinding(final ServiceProviderResetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // All three password boxes are typed lookups, so a missing box fails at bind time, not when
    // submit reads it.
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    // The layout id is etNewConfirmPassword while the field is etConfirmPassword.
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etNewConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Debouncing means a fast double tap on submit runs submit() only once.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProviderResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields set in the constructor are cleared here, so the activity keeps no bound view
    // after unbind.
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.toolbar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
