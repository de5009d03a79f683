/*
 * Collects a phone number and country code before OTP verification. When online, onCreate asks the
 * presenter for the country list. showCountryList fills the spinner and keeps the list, which the
 * selection handler indexes to set countryCode. Get OTP passes countryCode and the typed number to
 * the presenter's check, then starts the OTP screen with the two joined.
 */
package com.quarovex;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.quarovex.adapters.CountryCodeDropDownAdapter;
import com.quarovex.mvp.model.countrylist.CountryData;
import com.quarovex.mvp.model.countrylist.CountryDataInfo;
import com.quarovex.mvp.model.countrylist.CountryResponse;
import com.quarovex.mvp.presenters.MobileNumberPresenterImpl;
import com.quarovex.mvp.views.MobileNumberView;

import java.util.List;

public class MobileNumberActivity extends BasicActivity implements MobileNumberView {

    private MobileNumberPresenterImpl mobileNumberPresenter;
    @BindView(R.id.spCountryCode)
    Spinner spCountryCode;
    @BindView(R.id.ivGetOtp)
    ImageView ivGetOtp;
    @BindView(R.id.etMobileNo)
    EditText etMobileNo;
    @BindView(R.id.ivLoginAsServiceProvider)
    ImageView ivLoginAsServiceProvider;

    private String countryCode;
    private List<CountryData> countryDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_number);
        ButterKnife.bind(this);

        mobileNumberPresenter = new MobileNumberPresenterImpl(this);
        // When offline, no list is fetched, so the spinner stays empty and countryCode stays null
        // when it reaches isValidData.
        if (isConnectedToInternet())
            mobileNumberPresenter.getCountryList();
    }

    @OnClick(R.id.ivGetOtp)
    void otpVerificationScreen() {

        if (mobileNumberPresenter.isValidData(countryCode, etMobileNo.getText().toString())) {
            Intent mIntent = new Intent(this, OtpVerificationActivity.class);
            // Plain concatenation with no separator; a phone code "91" and input "9876543210" give
            // "919876543210".
            mIntent.putExtra("MOBILE_NUMBER", countryCode + etMobileNo.getText().toString());
            startActivity(mIntent);
        }
    }

    @OnClick(R.id.ivLoginAsServiceProvider)
    void loginAsServiceProvider() {
        Intent mIntent = new Intent(this, ServiceProviderLoginActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void showCountryList(CountryResponse countryResponse) {
        CountryDataInfo countryDataInfo = countryResponse.getCountryDataInfo();
        // Replaces the list that countrySelected indexes by spinner position, so both must
        // describe the same order of countries.
        countryDataList = countryDataInfo.getCountryData();

        CountryCodeDropDownAdapter mCountryCodeDrowDownAdapter = new CountryCodeDropDownAdapter(this, countryDataList);
        spCountryCode.setAdapter(mCountryCodeDrowDownAdapter);
    }

    @OnItemSelected(R.id.spCountryCode)
    void countrySelected(Spinner spinner, int position) {

        // Skips selections that arrive before any list is loaded, leaving countryCode unchanged.
        if (countryDataList != null && countryDataList.size() > 0) {
            CountryData countryData = countryDataList.get(position);
            countryCode = countryData.getPhonecode();
        }
    }
}
