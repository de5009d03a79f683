/*
 * Shows the service provider home screen and opens a separate activity for password reset, profile
 * information or hospital information, depending on which view is tapped. Click routing comes from
 * ButterKnife binding the inflated layout in onCreateView.
 */
package com.quarovex.fragments.service_provider;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovex.R;
import com.quarovex.ServiceProviderHospitalInformationActivity;
import com.quarovex.ServiceProviderProfileInformationActivity;
import com.quarovex.ServiceProviderResetPasswordActivity;

public class ServiceProviderHomeFragment extends Fragment {
    public ServiceProviderHomeFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)  {
        View view = inflater.inflate(R.layout.fragment_service_provider_home, container, false);
        // Binding here wires the three @OnClick methods below to views in this layout; the
        // returned unbinder is not kept.
        ButterKnife.bind(this, view);

        return view;
    }
    /**
     * Left package-private because the binding class in the same package calls these methods
     * directly; making them private would break that call.
     */
    @OnClick(R.id.tvResetPassword)
    void resetPasswordClick(){
        // getActivity() supplies the context, so the fragment must be attached when the click
        // arrives.
        Intent mIntent = new Intent(getActivity(), ServiceProviderResetPasswordActivity.class);
        startActivity(mIntent);
    }
    @OnClick(R.id.rlProfileInformation)
    void manageProfileClick(){
        Intent mIntent  = new Intent(getActivity(), ServiceProviderProfileInformationActivity.class);
        startActivity(mIntent);
    }
    @OnClick(R.id.rlHospitalInformation)
    void hospitalInformation(){
        Intent mIntent  = new Intent(getActivity(), ServiceProviderHospitalInformationActivity.class);
        startActivity(mIntent);
    }
}
