/*
 * Attaches SchemesActivity to its layout by filling three view fields from the decor view, or from
 * a given root. unbind() nulls them again and throws if it is called a second time.
 */
package com.quarovex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the pager, toolbar and no-records text of SchemesActivity. The back button is wired by the
 * activity itself, so there are no listeners here.
 */
public class SchemesActivity_ViewBinding implements Unbinder {
  private SchemesActivity target;

  @UiThread
  public SchemesActivity_ViewBinding(SchemesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchemesActivity_ViewBinding(SchemesActivity target, View source) {
    this.target = target;

    // Each lookup is typed. A missing id or a view of the wrong class fails here, at bind time,
    // not later when the activity uses the field.
    target.vpSchemes = Utils.findRequiredViewAsType(source, R.id.vpSchemes, "field 'vpSchemes'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.tvNoRecords, "field 'tvNoRecords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchemesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what marks the binding as spent for the check above.
    this.target = null;

    target.vpSchemes = null;
    target.toolbar = null;
    target.tvNoRecords = null;
  }
}
