/*
 * Attaches MainActivity's root RelativeLayout to rlMainActivity, searching the window decor view
 * unless a root is given, and nulls that field again in unbind().
 */
package com.quarovex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the root layout of MainActivity and clears it again on unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The typed lookup fails if rlMainActivity is missing or is not a RelativeLayout, so a wrong
    // layout shows up at bind time.
    target.rlMainActivity = Utils.findRequiredViewAsType(source, R.id.rlMainActivity, "field 'rlMainActivity'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any second unbind() call throw instead of passing
    // silently.
    this.target = null;

    target.rlMainActivity = null;
  }
}
