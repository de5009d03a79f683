/*
 * Attaches ImageActivity to its layout, filling the toolbar, image and progress bar fields and
 * wiring ivBack to onBackClicked. unbind() nulls target first, so it can run only once. It clears
 * the three fields and detaches the click listener through the stored ivBack view.
 */
package com.quarovex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the toolbar, image and progress bar of ImageActivity and routes ivBack clicks to
 * onBackClicked.
 */
public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  /**
   * Stored because ivBack has no field on the activity, and unbind() still has to clear its
   * listener.
   */
  private View ivBackView;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar is the included layout, so it is found by the include id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.include, "field 'toolbar'", Toolbar.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // A debounced listener means a fast double tap calls onBackClicked only once.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivImage = null;
    target.progressBar = null;

    // Removing the listener ends the view's hold on the listener, which captures target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
