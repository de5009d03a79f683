/*
 * Wires SignUpActivity's views into its fields and attaches click handlers, then releases them all
 * on unbind. The one-argument constructor searches the activity window's decor view. The
 * two-argument one does the lookups, and each lookup throws if the id is missing or the view has
 * the wrong type. Two views get debounced click listeners: ivSignUp calls signUp and the toolbar
 * back image calls back. unbind may run only once.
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
 * Binds the sign-up form of SignUpActivity and routes the sign-up and toolbar back clicks.
 */
public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private SignUpActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View ivSignUpView;
  private View toolbarBackImageViewView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.etFname = Utils.findRequiredViewAsType(source, R.id.etFname, "field 'etFname'", EditText.class);
    target.etLname = Utils.findRequiredViewAsType(source, R.id.etLname, "field 'etLname'", EditText.class);
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // ivSignUp fills a field and also gets the click, so it is found once and cast separately.
    view = Utils.findRequiredView(source, R.id.ivSignUp, "field 'ivSignUp' and method 'signUp'");
    target.ivSignUp = Utils.castView(view, R.id.ivSignUp, "field 'ivSignUp'", ImageView.class);
    ivSignUpView = view;
    // ButterKnife's debouncing listener ignores clicks that follow before it is re-enabled on the
    // main thread, so a quick double tap calls signUp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    // The back image has no field in the activity; only its click is bound, so its description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.toolbar_back_image_view, "method 'back'");
    toolbarBackImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind fails here instead of dereferencing the view fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFname = null;
    target.etLname = null;
    target.etEmailAddress = null;
    target.etAddress = null;
    target.toolbar = null;
    target.ivSignUp = null;

    // Removing the listeners drops the anonymous classes that hold the activity through target.
    ivSignUpView.setOnClickListener(null);
    ivSignUpView = null;
    toolbarBackImageViewView.setOnClickListener(null);
    toolbarBackImageViewView = null;
  }
}
