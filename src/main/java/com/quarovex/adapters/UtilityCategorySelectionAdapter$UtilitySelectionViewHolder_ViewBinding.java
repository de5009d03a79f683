/*
 * Looks up the text view and the check-mark icon of a category-list row and assigns them to the
 * row holder's fields, then clears those fields again on unbind.
 */
package com.quarovex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.R;

public class UtilityCategorySelectionAdapter$UtilitySelectionViewHolder_ViewBinding implements Unbinder {
  private UtilityCategorySelectionAdapter.UtilitySelectionViewHolder target;

  @UiThread
  public UtilityCategorySelectionAdapter$UtilitySelectionViewHolder_ViewBinding(UtilityCategorySelectionAdapter.UtilitySelectionViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or the view has another type; the quoted
    // name is used only in that error message.
    target.tvValueSelection = Utils.findRequiredViewAsType(source, R.id.tvValueSelection, "field 'tvValueSelection'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UtilityCategorySelectionAdapter.UtilitySelectionViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of quietly nulling the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValueSelection = null;
    target.ivSelected = null;
  }
}
