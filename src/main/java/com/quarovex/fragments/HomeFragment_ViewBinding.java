/*
 * Connects HomeFragment's annotated field and click methods to views in its layout, and releases
 * them again. The constructor looks up each view by id, assigns rlCity and attaches debounced
 * click listeners that call helpingHandClick, sosClick and healthSchemeClick. unbind detaches
 * those listeners and clears the references, and it may run only once.
 */
package com.quarovex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  private View ivHelpView;

  private View ivSosView;

  private View ivHealthProtectionView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: it fails with the quoted description if the layout lacks this id or the
    // view has another type.
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rlCity, "field 'rlCity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivHelp, "method 'helpingHandClick'");
    ivHelpView = view;
    // Each listener forwards to the fragment method of the same name, and clicks repeated in quick
    // succession are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpingHandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSos, "method 'sosClick'");
    ivSosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sosClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHealthProtection, "method 'healthSchemeClick'");
    ivHealthProtectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.healthSchemeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCity = null;

    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    ivSosView.setOnClickListener(null);
    ivSosView = null;
    ivHealthProtectionView.setOnClickListener(null);
    ivHealthProtectionView = null;
  }
}
