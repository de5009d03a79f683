/*
 * Binds ServiceProviderSignupActivity's view fields and its click and selection handlers to views
 * in its layout, and undoes the binding in unbind. Each lookup needs a view with the given id
 * under source and fails with a message naming the field or method if the view is missing or has
 * the wrong type. Views that carry a listener are also kept in private fields so unbind can detach
 * exactly those listeners. unbind then sets every target field to null and may run only once.
 */
package com.quarovex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.mvp.views.views.CustomCheckBox;

public class ServiceProviderSignupActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null in unbind, which is how a second unbind is caught.
   */
  private ServiceProviderSignupActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. Plain field bindings need no
   * such copy.
   */
  private View etLatitudeView;
  private View etLongitudeView;
  private View spSectorView;
  private View spCityView;
  private View tvUtilityView;
  private View tvSubCategoryView;
  private View ivBackView;
  private View ivSignUpView;

  @UiThread
  public ServiceProviderSignupActivity_ViewBinding(ServiceProviderSignupActivity target) {
    // The single-argument form uses the window's decor view as the root, so ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProviderSignupActivity_ViewBinding(final ServiceProviderSignupActivity target,
      View source) {
    this.target = target;

    // Temporary holder, reused for each id that gets both a field and a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etHospitalName = Utils.findRequiredViewAsType(source, R.id.etHospitalName, "field 'etHospitalName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both.
    view = Utils.findRequiredView(source, R.id.etLatitude, "field 'etLatitude' and method 'onLatitudeClick'");
    target.etLatitude = Utils.castView(view, R.id.etLatitude, "field 'etLatitude'", EditText.class);
    etLatitudeView = view;
    // A debouncing listener ignores quick repeat taps, so a double tap does not run
    // onLatitudeClick twice.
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
    // Only the chosen position is forwarded, and onNothingSelected is empty. A Spinner usually
    // reports its first item once laid out, so OnItemSectorSelected can run without a user touch.
    view = Utils.findRequiredView(source, R.id.spSector, "field 'spSector' and method 'OnItemSectorSelected'");
    target.spSector = Utils.castView(view, R.id.spSector, "field 'spSector'", Spinner.class);
    spSectorView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemSectorSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The city spinner is wired the same way as sector, forwarding only the position to
    // OnCityItemSelected.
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
    // The two text views act as buttons; their clicks go to OnUtilityClick and
    // OnUtilityCategoryClick.
    view = Utils.findRequiredView(source, R.id.tvUtility, "field 'tvUtility' and method 'OnUtilityClick'");
    target.tvUtility = Utils.castView(view, R.id.tvUtility, "field 'tvUtility'", TextView.class);
    tvUtilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnUtilityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubCategory, "field 'tvSubCategory' and method 'OnUtilityCategoryClick'");
    target.tvSubCategory = Utils.castView(view, R.id.tvSubCategory, "field 'tvSubCategory'", TextView.class);
    tvSubCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnUtilityCategoryClick();
      }
    });
    // These layouts are bound as fields only and have no listeners, so they need no private copy.
    target.llUtility = Utils.findRequiredViewAsType(source, R.id.llUtility, "field 'llUtility'", LinearLayout.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
    // Back and sign-up are bound only for their click methods. The activity has no field for them,
    // so only this class holds them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSignUp, "method 'OnSignupClick'");
    ivSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSignupClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProviderSignupActivity target = this.target;
    // A second unbind throws here instead of failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard still holds if a later step throws.
    this.target = null;

    target.toolbar = null;
    target.etEmailAddress = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etHospitalName = null;
    target.etAddress = null;
    target.etPhoneNumber = null;
    target.etLatitude = null;
    target.etLongitude = null;
    target.cbAvailable24 = null;
    target.spSector = null;
    target.spCity = null;
    target.tvUtility = null;
    target.tvSubCategory = null;
    target.llUtility = null;
    target.llCategory = null;

    // Removing each listener drops the anonymous classes' hold on the activity once the fields are
    // cleared.
    etLatitudeView.setOnClickListener(null);
    etLatitudeView = null;
    etLongitudeView.setOnClickListener(null);
    etLongitudeView = null;
    ((AdapterView<?>) spSectorView).setOnItemSelectedListener(null);
    spSectorView = null;
    ((AdapterView<?>) spCityView).setOnItemSelectedListener(null);
    spCityView = null;
    tvUtilityView.setOnClickListener(null);
    tvUtilityView = null;
    tvSubCategoryView.setOnClickListener(null);
    tvSubCategoryView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSignUpView.setOnClickListener(null);
    ivSignUpView = null;
  }
}
