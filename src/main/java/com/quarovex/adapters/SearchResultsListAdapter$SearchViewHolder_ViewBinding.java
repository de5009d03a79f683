/*
 * Connects a SearchViewHolder to the views of one search-result row. The constructor looks up each
 * view by id into the holder's fields and hooks the location and call icons to the holder's
 * locationClicked and onCallClicked methods. unbind reverses this: it clears the fields and
 * detaches the two click listeners. One instance serves one holder and can be unbound only once.
 */
package com.quarovex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.R;

public class SearchResultsListAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private SearchResultsListAdapter.SearchViewHolder target;

  /**
   * The location and call views are kept here so unbind can still detach their listeners after the
   * holder's fields are cleared.
   */
  private View ivLocationView;

  private View ivCallView;

  @UiThread
  public SearchResultsListAdapter$SearchViewHolder_ViewBinding(
      SearchResultsListAdapter.SearchViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the row layout or the view has another type;
    // the quoted text names the field in that error.
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tvDocName, "field 'tvDocName'", TextView.class);
    target.tvDocDesignation = Utils.findRequiredViewAsType(source, R.id.tvDocDesignation, "field 'tvDocDesignation'", TextView.class);
    target.tvDocAddress = Utils.findRequiredViewAsType(source, R.id.tvDocAddress, "field 'tvDocAddress'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvSectorTitle = Utils.findRequiredViewAsType(source, R.id.tvSectorTitle, "field 'tvSectorTitle'", TextView.class);
    target.tvUtilityTitle = Utils.findRequiredViewAsType(source, R.id.tvUtilityTitle, "field 'tvUtilityTitle'", TextView.class);
    target.tvReviews = Utils.findRequiredViewAsType(source, R.id.tvReviews, "field 'tvReviews'", TextView.class);
    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tvCategoryTitle, "field 'tvCategoryTitle'", TextView.class);
    // The location icon is looked up once and cast into the field. It is then given ButterKnife's
    // debouncing click listener, which drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'locationClicked'");
    target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClicked(p0);
      }
    });
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.ivTime, "field 'ivTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'ivCall' and method 'onCallClicked'");
    target.ivCall = Utils.castView(view, R.id.ivCall, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClicked(p0);
      }
    });
    target.llRating = Utils.findRequiredViewAsType(source, R.id.llRating, "field 'llRating'", RelativeLayout.class);
    target.rbDoctor = Utils.findRequiredViewAsType(source, R.id.rbDoctor, "field 'rbDoctor'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsListAdapter.SearchViewHolder target = this.target;
    // The target is cleared before anything else, so a second unbind throws instead of touching
    // fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDocName = null;
    target.tvDocDesignation = null;
    target.tvDocAddress = null;
    target.tvDescription = null;
    target.tvSectorTitle = null;
    target.tvUtilityTitle = null;
    target.tvReviews = null;
    target.tvCategoryTitle = null;
    target.ivLocation = null;
    target.ivTime = null;
    target.ivCall = null;
    target.llRating = null;
    target.rbDoctor = null;

    // Removing the listeners stops these views from referring to the holder.
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
  }
}
