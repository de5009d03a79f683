/*
 * Connects the activity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's field. It routes the back, verify and regenerate clicks and the
 * after-text events of all four digit fields to the activity's methods, and it loads the two
 * regenerate drawables. It keeps its own references to every view and watcher it attached, so
 * unbind can detach exactly those listeners and clear the fields.
 */
package com.quarovex;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OtpVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which is how a second unbind is detected.
   */
  private OtpVerificationActivity target;

  /**
   * Kept only so unbind can remove the listener; the timer text and toolbar get no listener, so no
   * view reference is kept for them.
   */
  private View ivBackView;
  private TextWatcher etOtp1TextWatcher;
  private View etOtp1View;
  private TextWatcher etOtp2TextWatcher;
  private View etOtp2View;
  private TextWatcher etOtp3TextWatcher;
  private View etOtp3View;
  private TextWatcher etOtp4TextWatcher;
  private View etOtp4View;
  private View ivVerifyView;
  private View ivRegenerateOtpView;

  @UiThread
  public OtpVerificationActivity_ViewBinding(OtpVerificationActivity target) {
    // Searching the window's decor view means the activity's content must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtpVerificationActivity_ViewBinding(final OtpVerificationActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method that need this view and goes into the exception
    // thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a second click that arrives before clicks are re-enabled on
    // the main thread, so a quick double tap calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.etOtp1, "field 'etOtp1' and method 'afterEditTextChanged'");
    target.etOtp1 = Utils.castView(view, R.id.etOtp1, "field 'etOtp1'", EditText.class);
    etOtp1View = view;
    // Only afterTextChanged is forwarded; the activity gets the Editable and works out from it
    // which of the four fields changed.
    etOtp1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterEditTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etOtp1TextWatcher);
    // Each remaining digit field follows the same pattern with its own watcher instance, so each
    // watcher can be removed from its own field.
    view = Utils.findRequiredView(source, R.id.etOtp2, "field 'etOtp2' and method 'afterEditTextChanged'");
    target.etOtp2 = Utils.castView(view, R.id.etOtp2, "field 'etOtp2'", EditText.class);
    etOtp2View = view;
    etOtp2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterEditTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etOtp2TextWatcher);
    view = Utils.findRequiredView(source, R.id.etOtp3, "field 'etOtp3' and method 'afterEditTextChanged'");
    target.etOtp3 = Utils.castView(view, R.id.etOtp3, "field 'etOtp3'", EditText.class);
    etOtp3View = view;
    etOtp3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterEditTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etOtp3TextWatcher);
    view = Utils.findRequiredView(source, R.id.etOtp4, "field 'etOtp4' and method 'afterEditTextChanged'");
    target.etOtp4 = Utils.castView(view, R.id.etOtp4, "field 'etOtp4'", EditText.class);
    etOtp4View = view;
    etOtp4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterEditTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etOtp4TextWatcher);
    view = Utils.findRequiredView(source, R.id.ivVerifiy, "field 'ivVerify' and method 'verify'");
    target.ivVerify = Utils.castView(view, R.id.ivVerifiy, "field 'ivVerify'", ImageView.class);
    ivVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verify();
      }
    });
    // No listener is attached here, so only the field is set and no view reference is kept.
    target.tvRegenerateOtpTimer = Utils.findRequiredViewAsType(source, R.id.tvRegenerateOtpTimer, "field 'tvRegenerateOtpTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRegenerateOtp, "field 'ivRegenerateOtp' and method 'regenerateOtp'");
    target.ivRegenerateOtp = Utils.castView(view, R.id.ivRegenerateOtp, "field 'ivRegenerateOtp'", ImageView.class);
    ivRegenerateOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regenerateOtp();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    // Both drawables are loaded from the layout's context at bind time, so the countdown only
    // swaps existing objects.
    Context context = source.getContext();
    target.ivRegenerateEnabled = ContextCompat.getDrawable(context, R.drawable.regenerate_btn);
    target.ivRegenerateDisabled = ContextCompat.getDrawable(context, R.drawable.regenerate_disable_btn);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpVerificationActivity target = this.target;
    // A second unbind throws instead of quietly clearing a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity view fields are cleared before listeners are detached; the drawable fields are left
    // set.
    target.ivBack = null;
    target.etOtp1 = null;
    target.etOtp2 = null;
    target.etOtp3 = null;
    target.etOtp4 = null;
    target.ivVerify = null;
    target.tvRegenerateOtpTimer = null;
    target.ivRegenerateOtp = null;
    target.toolbar = null;

    // The anonymous listeners capture the activity, so removing them drops each view's reference
    // back to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ((TextView) etOtp1View).removeTextChangedListener(etOtp1TextWatcher);
    etOtp1TextWatcher = null;
    etOtp1View = null;
    ((TextView) etOtp2View).removeTextChangedListener(etOtp2TextWatcher);
    etOtp2TextWatcher = null;
    etOtp2View = null;
    ((TextView) etOtp3View).removeTextChangedListener(etOtp3TextWatcher);
    etOtp3TextWatcher = null;
    etOtp3View = null;
    ((TextView) etOtp4View).removeTextChangedListener(etOtp4TextWatcher);
    etOtp4TextWatcher = null;
    etOtp4View = null;
    ivVerifyView.setOnClickListener(null);
    ivVerifyView = null;
    ivRegenerateOtpView.setOnClickListener(null);
    ivRegenerateOtpView = null;
  }
}
