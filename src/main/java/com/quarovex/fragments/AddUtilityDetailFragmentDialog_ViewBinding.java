/*
 * Wires the dialog's layout to its fields and click handlers. The three EditTexts are found by id
 * and assigned to the dialog, and the Save and Cancel views get listeners that call OnSaveClick
 * and OnCancelClick. Those two views are kept so that unbind can detach their listeners and
 * release both the dialog and the views.
 */
package com.quarovex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.R;

public class AddUtilityDetailFragmentDialog_ViewBinding implements Unbinder {
  private AddUtilityDetailFragmentDialog target;

  private View tvSaveView;
  private View tvCancelView;

  @UiThread
  public AddUtilityDetailFragmentDialog_ViewBinding(AddUtilityDetailFragmentDialog target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.etContactPersonName = Utils.findRequiredViewAsType(source, R.id.etContactPersonName, "field 'etContactPersonName'", EditText.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.etContactNumber, "field 'etContactNumber'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'OnSaveClick'");
    tvSaveView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a very fast double tap does not run OnSaveClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'OnCancelClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUtilityDetailFragmentDialog target = this.target;
    // Clearing target first makes a second unbind throw rather than touch views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContactPersonName = null;
    target.etContactNumber = null;
    target.etDescription = null;

    // The anonymous listeners hold the dialog, so detaching them keeps the views from reaching it
    // after unbind.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
