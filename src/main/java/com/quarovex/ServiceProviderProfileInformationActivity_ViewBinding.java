/*
 * Attaches ServiceProviderProfileInformationActivity to its layout. The first and last name boxes
 * and the toolbar are filled, and debounced listeners send tvUpdate to updateClick and ivBack to
 * back. unbind() nulls target first, so a repeat call throws. It clears the three fields and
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
 * Binds the name fields and toolbar of ServiceProviderProfileInformationActivity and routes the
 * update and back clicks.
 */
public class ServiceProviderProfileInformationActivity_ViewBinding implements Unbinder {
  private ServiceProviderProfileInformationActivity target;

  /**
   * tvUpdate and ivBack have no fields on the activity, so these references are the only way for
   * unbind() to reach them.
   */
  private View tvUpdateView;
  private View ivBackView;

  @UiThread
  public ServiceProviderProfileInformationActivity_ViewBinding(ServiceProviderProfileInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProviderProfileInformationActivity_ViewBinding(final ServiceProviderProfileInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // The name boxes must be bound before updateClick can run, and the constructor does that
    // before any listener is set.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Debouncing keeps a quick double tap from calling updateClick twice.
    view = Utils.findRequiredView(source, R.id.tvUpdate, "method 'updateClick'");
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateClick();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProviderProfileInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the listeners. After unbind, neither the activity nor the two
    // buttons keeps a reference to the other.
    target.etFirstName = null;
    target.etLastName = null;
    target.toolbar = null;

    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
