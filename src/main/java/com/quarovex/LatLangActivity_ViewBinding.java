/*
 * Attaches LatLangActivity to its layout: two fields are filled and two click handlers are
 * installed. unbind() nulls target first and throws on a second call. It then clears the fields
 * and detaches both listeners through the stored views.
 */
package com.quarovex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the toolbar and progress bar of LatLangActivity and routes the back and done clicks.
 */
public class LatLangActivity_ViewBinding implements Unbinder {
  private LatLangActivity target;

  private View ivBackView;
  private View ivDoneView;

  @UiThread
  public LatLangActivity_ViewBinding(LatLangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LatLangActivity_ViewBinding(final LatLangActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar is located by the include id, so the included layout's root must itself be a
    // Toolbar, or the typed lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.include, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // ivBack and ivDone get listeners but no fields, so the views are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // ivDone is wired in the same way as ivBack. Debouncing keeps a double tap from calling
    // onDoneClicked twice.
    view = Utils.findRequiredView(source, R.id.ivDone, "method 'onDoneClicked'");
    ivDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LatLangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;

    // Both listeners are cleared, so neither button can reach the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDoneView.setOnClickListener(null);
    ivDoneView = null;
  }
}
