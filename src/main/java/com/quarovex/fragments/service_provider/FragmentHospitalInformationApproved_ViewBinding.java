/*
 * Connects the approved hospital-information fragment's fields to views in an inflated layout. It
 * also sends taps on the latitude and longitude fields, and selections in the sector and city
 * spinners, to the fragment's handler methods. The constructor does every lookup and sets every
 * listener; unbind later nulls the fragment's fields and detaches the four listeners, and it may
 * run only once. Views that carry a listener are also kept in this object's own fields, so unbind
 * can still reach them after the fragment's references are gone.
 */
package com.quarovex.fragments.service_provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.R;
import com.quarovex.mvp.views.views.CustomCheckBox;

public class FragmentHospitalInformationApproved_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind checks for that null to reject a second call.
   */
  private FragmentHospitalInformationApproved target;

  /**
   * Saved separately from the fragment's fields because unbind nulls those first and still needs
   * these views to remove their listeners.
   */
  private View etLatitudeView;
  private View etLongitudeView;
  private View spSectorView;
  private View spCityView;

  /**
   * Runs on the UI thread, and source must contain every id below. Each required lookup throws
   * IllegalStateException naming the field or method when its id is absent, so a layout missing
   * one of these views fails at bind time instead of later.
   */
  @UiThread
  public FragmentHospitalInformationApproved_ViewBinding(final FragmentHospitalInformationApproved target,
      View source) {
    this.target = target;

    View view;
    target.etHospitalName = Utils.findRequiredViewAsType(source, R.id.etHospitalName, "field 'etHospitalName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    // findRequiredView followed by castView is used because the same view also needs a listener;
    // castView throws if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.etLatitude, "field 'etLatitude' and method 'onLatitudeClick'");
    target.etLatitude = Utils.castView(view, R.id.etLatitude, "field 'etLatitude'", EditText.class);
    etLatitudeView = view;
    // The debouncing listener drops further clicks until it re-enables, so a quick double tap
    // calls onLatitudeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLatitudeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.etLongitude, "field 'etLongitude' and method 'onLongitudeClick'");
    target.etLongitude = Utils.castView(view, R.id.etLongitude, "field 'etLongitude'", EditText.class);
    etLongitudeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLongitudeClick();
      }
    });
    target.cbAvailable24 = Utils.findRequiredViewAsType(source, R.id.cbAvailable24, "field 'cbAvailable24'", CustomCheckBox.class);
    view = Utils.findRequiredView(source, R.id.spSector, "field 'spSector' and method 'onSectorItemSelected'");
    target.spSector = Utils.castView(view, R.id.spSector, "field 'spSector'", Spinner.class);
    spSectorView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // Only the position is passed on: choosing the third entry calls onSectorItemSelected(2),
      // and the row view and id are ignored.
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onSectorItemSelected(p2);
      }

      // Nothing reaches the fragment when the spinner reports no selection.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // In this binding tvUtility, tvSubCategory and ivUpdate are plain lookups with no listener,
    // unlike in the pending binding.
    target.tvUtility = Utils.findRequiredViewAsType(source, R.id.tvUtility, "field 'tvUtility'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.tvSubCategory = Utils.findRequiredViewAsType(source, R.id.tvSubCategory, "field 'tvSubCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spCity, "field 'spCity' and method 'OnCityItemSelected'");
    target.spCity = Utils.castView(view, R.id.spCity, "field 'spCity'", Spinner.class);
    spCityView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnCityItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.llBloodBankView = Utils.findRequiredViewAsType(source, R.id.llBloodBankView, "field 'llBloodBankView'", LinearLayout.class);
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.ivUpdate, "field 'ivUpdate'", ImageView.class);
    target.llUtility = Utils.findRequiredViewAsType(source, R.id.llUtility, "field 'llUtility'", LinearLayout.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
    target.fbEditInformation = Utils.findRequiredViewAsType(source, R.id.fbEditInformation, "field 'fbEditInformation'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before clearing the fragment; a later unbind
    // then finds null and throws.
    FragmentHospitalInformationApproved target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etHospitalName = null;
    target.etAddress = null;
    target.etLatitude = null;
    target.etLongitude = null;
    target.cbAvailable24 = null;
    target.spSector = null;
    target.tvUtility = null;
    target.etPhoneNumber = null;
    target.tvSubCategory = null;
    target.spCity = null;
    target.llBloodBankView = null;
    target.ivUpdate = null;
    target.llUtility = null;
    target.llCategory = null;
    target.fbEditInformation = null;

    // Removing the listeners through the saved views drops the anonymous listeners' hold on the
    // fragment, which they captured as the final target.
    etLatitudeView.setOnClickListener(null);
    etLatitudeView = null;
    etLongitudeView.setOnClickListener(null);
    etLongitudeView = null;
    ((AdapterView<?>) spSectorView).setOnItemSelectedListener(null);
    spSectorView = null;
    ((AdapterView<?>) spCityView).setOnItemSelectedListener(null);
    spCityView = null;
  }
}
