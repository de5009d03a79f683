/*
 * Attaches ServiceProviderMainActivity to its layout by filling the toolbar, drawer and navigation
 * view fields from the decor view or a given root. unbind() can run once only. It nulls target and
 * then those three fields.
 */
package com.quarovex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the toolbar, drawer and navigation view of ServiceProviderMainActivity; there are no
 * listeners, so unbind only clears fields.
 */
public class ServiceProviderMainActivity_ViewBinding implements Unbinder {
  private ServiceProviderMainActivity target;

  @UiThread
  public ServiceProviderMainActivity_ViewBinding(ServiceProviderMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProviderMainActivity_ViewBinding(ServiceProviderMainActivity target, View source) {
    this.target = target;

    // Typed lookups fail at bind time if an id is missing or its view is of a different class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProviderMainActivity target = this.target;
    // Because target is nulled before the fields, a second unbind() is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.drawer = null;
    target.navigationView = null;
  }
}
