/*
 * Finds the title text view and the check-mark icon in a utility-list row and assigns them to the
 * holder's fields; unbind nulls them again.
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

public class UtilitySelectionAdapter$UtilitySelectionViewHolder_ViewBinding implements Unbinder {
  private UtilitySelectionAdapter.UtilitySelectionViewHolder target;

  @UiThread
  public UtilitySelectionAdapter$UtilitySelectionViewHolder_ViewBinding(UtilitySelectionAdapter.UtilitySelectionViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is missing from the row layout or the view has another type; the field
    // name string only labels that error.
    target.tvValueSelection = Utils.findRequiredViewAsType(source, R.id.tvValueSelection, "field 'tvValueSelection'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UtilitySelectionAdapter.UtilitySelectionViewHolder target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValueSelection = null;
    target.ivSelected = null;
  }
}
