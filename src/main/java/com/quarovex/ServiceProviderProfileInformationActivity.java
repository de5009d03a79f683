/*
 * Lets a service provider view and change their first and last name. On create, if online, the
 * presenter fetches the profile for the id stored at login, and getServiceProviderResult fills the
 * two fields. Update sends that id with the edited names. setServiceProviderInformationResult
 * shows a confirmation dialog whose positive button closes the screen. Both callbacks ignore a
 * null result, and an update whose status is not 1 shows nothing.
 */
package com.quarovex;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovex.mvp.model.profile_information.ServiceProviderManageProfile;
import com.quarovex.mvp.model.service_provider_common_result.CommonResult;
import com.quarovex.mvp.presenters.ServiceProviderProfileInformationImpl;
import com.quarovex.mvp.views.OnAlertDialogButtonClickListener;
import com.quarovex.mvp.views.ServiceProviderProfileInformationView;
import com.quarovex.utils.CommonFunctions;

public class ServiceProviderProfileInformationActivity extends BasicActivity implements ServiceProviderProfileInformationView {
    private static final String TAG = ServiceProviderProfileInformationActivity.class.getSimpleName();

    @BindView(R.id.etFirstName)
    EditText etFirstName;

    @BindView(R.id.etLastName)
    EditText etLastName;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ServiceProviderProfileInformationImpl mServiceProviderProfileInformationImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider_profile_information);
        ButterKnife.bind(this);

        Typeface typefaceRobotoBold = ResourcesCompat.getFont(this, R.font.roboto_bold);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.profile_information_caps));
        tvTitle.setTypeface(typefaceRobotoBold);

        // The presenter gets this activity as its view, so both result callbacks come back here.
        mServiceProviderProfileInformationImpl = new ServiceProviderProfileInformationImpl(this);
        // When offline nothing is fetched and the name fields stay as the layout left them.
        if (isConnectedToInternet()) {
            mServiceProviderProfileInformationImpl.
                    getServiceProviderProfileInformation(appPreferences.getString("serProUserId", ""));
        }
    }


    @OnClick(R.id.tvUpdate)
    void updateClick() {
        // The keyboard is hidden before the request goes out.
        hideKeyboard(etFirstName);
        if (isConnectedToInternet()) {
            mServiceProviderProfileInformationImpl.setServiceProviderProfileInformation(
                    appPreferences.getString("serProUserId", ""), etFirstName.getText().toString(), etLastName.getText().toString());
        }
    }

    @OnClick(R.id.ivBack)
    void back() {
        finish();
    }

    @Override
    public void setServiceProviderInformationResult(CommonResult serviceProviderInformationResult) {

        if (serviceProviderInformationResult != null) {

            // Only status 1 counts as success; any other value gets no feedback from this screen.
            if (serviceProviderInformationResult.getStatus() == 1) {
                CommonFunctions.showDialogWithListener(this,
                        "Profile information update successfully.", new OnAlertDialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                // The qualified this points at the activity, not at the anonymous
                                // listener.
                                ServiceProviderProfileInformationActivity.this.finish();
                            }

                            @Override
                            public void onNegativeButtonClicked() {

                            }
                        });
            }

        }

    }

    @Override
    public void getServiceProviderResult(ServiceProviderManageProfile serviceProviderManageProfile) {

        // Only the top-level object is checked for null, so getData and getUserData must both
        // return values.
        if (serviceProviderManageProfile != null) {
            etFirstName.setText(serviceProviderManageProfile.getData().getUserData().getFirstName());
            etLastName.setText(serviceProviderManageProfile.getData().getUserData().getLastName());
        }
    }
}
