/*
 * Connects the pending hospital-information fragment's fields to layout views and sends user
 * actions to its handlers. Taps on latitude, longitude, utility, sub-category and the update image
 * each go to their own method, and sector and city spinner selections pass their position.
 * Compared with the approved screen, it also binds a rejection-reason text view and makes the
 * utility, sub-category and update views clickable. The constructor must run before any handler
 * can fire, and unbind nulls the fragment's sixteen view fields, detaches all seven listeners and
 * refuses a second call.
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

public class FragmentHospitalInformationPending_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which then treats any further unbind as an error.
   */
  private FragmentHospitalInformationPending target;

  private View etLatitudeView;
  private View etLongitudeView;
  private View spSectorView;
  /**
   * These three fields exist here only because tvUtility, tvSubCategory and ivUpdate get click
   * listeners in this binding.
   */
  private View tvUtilityView;
  private View spCityView;
  private View tvSubCategoryView;
  private View ivUpdateView;

  /**
   * Must run on the UI thread with source holding every id below; a missing id or a view of the
   * wrong type throws IllegalStateException at this point.
   */
  @UiThread
  public FragmentHospitalInformationPending_ViewBinding(final FragmentHospitalInformationPending target,
      View source) {
    this.target = target;

    View view;
    target.etHospitalName = Utils.findRequiredViewAsType(source, R.id.etHospitalName, "field 'etHospitalName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etLatitude, "field 'etLatitude' and method 'onLatitudeClick'");
    target.etLatitude = Utils.castView(view, R.id.etLatitude, "field 'etLatitude'", EditText.class);
    etLatitudeView = view;
    // Debounced, so repeated taps before the listener re-enables reach onLatitudeClick only once.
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
      // Forwards only the position; picking the first sector entry calls onSectorItemSelected(0).
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onSectorItemSelected(p2);
      }

      // A cleared selection is not reported to the fragment.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Looked up with findRequiredView rather than findRequiredViewAsType because the view needs a
    // click listener as well as the typed field.
    view = Utils.findRequiredView(source, R.id.tvUtility, "field 'tvUtility' and method 'OnUtilityClick'");
    target.tvUtility = Utils.castView(view, R.id.tvUtility, "field 'tvUtility'", TextView.class);
    tvUtilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnUtilityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.spCity, "field 'spCity' and method 'OnCityItemSelected'");
    target.spCity = Utils.castView(view, R.id.spCity, "field 'spCity'", Spinner.class);
    spCityView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // As with the sector spinner, only the position reaches OnCityItemSelected; the id argument
      // is unused.
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnCityItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The sub-category text is clickable here and calls OnUtilityCategoryClick.
    view = Utils.findRequiredView(source, R.id.tvSubCategory, "field 'tvSubCategory' and method 'OnUtilityCategoryClick'");
    target.tvSubCategory = Utils.castView(view, R.id.tvSubCategory, "field 'tvSubCategory'", TextView.class);
    tvSubCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnUtilityCategoryClick();
      }
    });
      // The update image is clickable in this binding and calls OnUpdateClick; the approved
      // binding only looks it up.
      view = Utils.findRequiredView(source, R.id.ivUpdate, "field 'ivUpdate' and method 'OnUpdateClick'");
      target.ivUpdate = Utils.castView(view, R.id.ivUpdate, "field 'ivUpdate'", ImageView.class);
      ivUpdateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.OnUpdateClick();
          }
      });
      target.llBloodBankView = Utils.findRequiredViewAsType(source, R.id.llBloodBankView, "field 'llBloodBankView'", LinearLayout.class);
      target.llUtility = Utils.findRequiredViewAsType(source, R.id.llUtility, "field 'llUtility'", LinearLayout.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
    // tvRejectedReason is bound only by this pending binding.
    target.tvRejectedReason = Utils.findRequiredViewAsType(source, R.id.tvRejectedReason, "field 'tvRejectedReason'", TextView.class);
    target.fbEditInformation = Utils.findRequiredViewAsType(source, R.id.fbEditInformation, "field 'fbEditInformation'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be nulled first, so a second call hits the null check and
    // throws.
    FragmentHospitalInformationPending target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etHospitalName = null;
    target.etAddress = null;
    target.etPhoneNumber = null;
    target.etLatitude = null;
    target.etLongitude = null;
    target.cbAvailable24 = null;
    target.spSector = null;
    target.tvUtility = null;
    target.spCity = null;
    target.tvSubCategory = null;
    target.ivUpdate = null;
    target.llBloodBankView = null;
    target.llUtility = null;
    target.llCategory = null;
    target.tvRejectedReason = null;
    target.fbEditInformation = null;

    // The saved views are still needed because the fragment's fields were nulled above. Clearing
    // each listener releases its captured reference to the fragment.
    etLatitudeView.setOnClickListener(null);
    etLatitudeView = null;
    etLongitudeView.setOnClickListener(null);
    etLongitudeView = null;
    ((AdapterView<?>) spSectorView).setOnItemSelectedListener(null);
    spSectorView = null;
    tvUtilityView.setOnClickListener(null);
    tvUtilityView = null;
    ((AdapterView<?>) spCityView).setOnItemSelectedListener(null);
    spCityView = null;
    tvSubCategoryView.setOnClickListener(null);
    tvSubCategoryView = null;
      // Same release as for the other click views, applied to the update image.
      ivUpdateView.setOnClickListener(null);
      ivUpdateView = null;
  }
}
