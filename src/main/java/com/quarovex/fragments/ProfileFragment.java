/*
 * Loads the signed-in customer's profile into editable fields and sends edits back. The presenter
 * is created in onCreate and kept across view recreation. onCreateView binds the views and, when
 * online, asks for the details of the customer id held in appPreferences; these come back through
 * showCustomerData. Tapping the update image sends the four field values with the same id. On
 * success, the new names are saved to preferences and the screen is closed as if Back were
 * pressed.
 */
package com.quarovex.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovex.R;
import com.quarovex.mvp.model.login.CustomerData;
import com.quarovex.mvp.presenters.ProfilePresenter;
import com.quarovex.mvp.presenters.ProfilePresenterImpl;
import com.quarovex.mvp.views.ProfileView;

public class ProfileFragment extends BaseFragment implements ProfileView {

    @BindView(R.id.etFname)
    EditText etFname;
    @BindView(R.id.etLname)
    EditText etLname;
    @BindView(R.id.etEmailAddress)
    EditText etEmailAddress;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.ivUpdateProfile)
    ImageView ivUpdateProfile;

    private ProfilePresenter profilePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than onCreateView, so one presenter serves every view this
        // fragment builds.
        profilePresenter = new ProfilePresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View profileView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, profileView);
        if (isConnectedToInternet()) {
            // The stored int id is turned into a string by concatenating it with an empty string.
            profilePresenter.getCustomerDetails(appPreferences.getInt("customer_id") + "");
        }
        return profileView;
    }

    @OnClick(R.id.ivUpdateProfile)
    void updateProfile() {
        if (isConnectedToInternet()) {
            // The four values are sent exactly as typed, with no checks here; signUpUser is the
            // call used to update the profile.
            profilePresenter.signUpUser(etFname.getText().toString(), etLname.getText().toString(),
                    etEmailAddress.getText().toString(), etAddress.getText().toString(),
                    appPreferences.getInt("customer_id") + "");
        }
    }

    @Override
    public void showSuccessfulSignedUpUser(String firstName, String lastName) {
        Toast.makeText(getActivity(), "Profile updated successfully", Toast.LENGTH_LONG).show();
        // Saves the new names under FIRST_NAME and LAST_NAME, so other code reading these keys
        // sees them.
        appPreferences.putString("FIRST_NAME", firstName);
        appPreferences.putString("LAST_NAME", lastName);
        // Acts like pressing Back, which leaves this screen once the update has succeeded.
        getActivity().onBackPressed();
    }

    @Override
    public void showCustomerData(CustomerData customerData) {
        // Overwrites whatever the user had already typed in the fields.
        etFname.setText(customerData.getFirstName());
        etLname.setText(customerData.getLastName());
        etEmailAddress.setText(customerData.getEmail());
        etAddress.setText(customerData.getAddress());
    }
}
