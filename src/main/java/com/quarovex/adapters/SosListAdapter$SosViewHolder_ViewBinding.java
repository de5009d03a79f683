/*
 * Attaches a SosViewHolder to one SOS row. The constructor finds the city text and the call icon,
 * stores them in the holder and routes their clicks through debouncing listeners to onItemClicked
 * and onCallItemClicked. unbind clears them, and can run only once.
 */
package com.quarovex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.R;

public class SosListAdapter$SosViewHolder_ViewBinding implements Unbinder {
  private SosListAdapter.SosViewHolder target;

  private View tvCityView;

  private View ivCallView;

  @UiThread
  public SosListAdapter$SosViewHolder_ViewBinding(SosListAdapter.SosViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is absent from the row or the view has another type; the
    // quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onItemClicked'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'ivCall' and method 'onCallItemClicked'");
    target.ivCall = Utils.castView(view, R.id.ivCall, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallItemClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SosListAdapter.SosViewHolder target = this.target;
    // Clearing the target first makes a second unbind throw rather than act on fields already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.ivCall = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
  }
}
