/*
 * Finds SosActivity's list, no-records text and toolbar in a root view and stores them in the
 * activity's fields. It gives the back image a debounced click that calls OnBackButtonClick.
 * Without an explicit root view, the window's decor view is searched. unbind clears those fields
 * and the listener, and throws IllegalStateException if called again.
 */
package com.quarovex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the list, no-records text and toolbar of SosActivity and routes the toolbar's back image
 * to OnBackButtonClick.
 */
public class SosActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which marks the binding as spent.
   */
  private SosActivity target;

  /**
   * Held so unbind can detach its click listener.
   */
  private View toolbarBackImageViewView;

  @UiThread
  public SosActivity_ViewBinding(SosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SosActivity_ViewBinding(final SosActivity target, View source) {
    this.target = target;

    View view;
    target.rvSosList = Utils.findRequiredViewAsType(source, R.id.rvSosList, "field 'rvSosList'", RecyclerView.class);
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.tvNoRecords, "field 'tvNoRecords'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Only the click is bound here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.toolbar_back_image_view, "method 'OnBackButtonClick'");
    toolbarBackImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SosActivity target = this.target;
    // A repeated unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSosList = null;
    target.tvNoRecords = null;
    target.toolbar = null;

    // Detaching the listener removes its reference to the activity.
    toolbarBackImageViewView.setOnClickListener(null);
    toolbarBackImageViewView = null;
  }
}
