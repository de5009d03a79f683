/*
 * Attaches ActivityFeedback to its inflated layout when built and detaches it in unbind(). The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any root the caller passes. unbind() may run only once: it nulls target before clearing
 * anything, so a second call throws IllegalStateException.
 */
package com.quarovex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the toolbar of ActivityFeedback and routes ivBack clicks to back. The feedback box and
 * submit button are looked up by the activity itself.
 */
public class ActivityFeedback_ViewBinding implements Unbinder {
  private ActivityFeedback target;

  /**
   * Kept only so unbind() can remove the click listener, since the activity holds no field for
   * ivBack.
   */
  private View ivBackView;

  @UiThread
  public ActivityFeedback_ViewBinding(ActivityFeedback target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFeedback_ViewBinding(final ActivityFeedback target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fails right away if the layout has no ivBack, instead of leaving a null to be hit on a later
    // click.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    ivBackView = view;
    // The debouncing listener drops extra taps that arrive together, so back() is not run twice by
    // a double tap.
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
    ActivityFeedback target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which captures
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
