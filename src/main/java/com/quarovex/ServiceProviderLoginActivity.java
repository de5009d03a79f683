/*
 * Signs a service provider in. The login button reads the email and password and, when online,
 * passes them to the presenter, which answers through serviceProviderLoginResult. That result
 * stores the user's id and name under "serProUserId" and "serProName", which the other
 * service-provider screens read. It then opens ServiceProviderMainActivity and finishes this
 * screen. The forgot-password and signup links open their screens on top of this one.
 */
package com.quarovex;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovex.mvp.model.service_provider_login.ServiceProviderLogin;
import com.quarovex.mvp.presenters.ServiceProviderLoginPresenter;
import com.quarovex.mvp.presenters.ServiceProviderLoginPresenterImpl;
import com.quarovex.mvp.views.ServiceProviderLoginView;

public class ServiceProviderLoginActivity extends BasicActivity implements ServiceProviderLoginView {

    private static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.etEmailAddress)
    EditText etEmailAddress;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.tvForgotPassword)
    TextView tvForgotPassword;

    private ServiceProviderLoginPresenter mServiceProviderLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider_login);
        ButterKnife.bind(this);
        // The presenter gets this activity as its view so it can call serviceProviderLoginResult
        // back.
        mServiceProviderLoginPresenter = new ServiceProviderLoginPresenterImpl(this);
    }

    @OnClick(R.id.tvForgotPassword)
    void forgotPasswordScreen() {
        Intent mIntent = new Intent(this, ServiceProviderForgotPasswordActivity.class);
        startActivity(mIntent);
    }

    @OnClick(R.id.btnLogin)
    void serviceProviderLogin() {
        // Offline taps send nothing. The field text is passed as typed; this class does no
        // trimming or checks.
        if (isConnectedToInternet()) {
            mServiceProviderLoginPresenter.serviceProviderLogin(etEmailAddress.getText().toString(), etPassword.getText().toString());
        }
    }

    @OnClick(R.id.ivBack)
    void back() {
        finish();
    }

    @Override
    public void serviceProviderLoginResult(ServiceProviderLogin serviceProviderLogin) {
        Log.e(TAG, "User Id " + serviceProviderLogin.getData().getUserData().getId());
        // These preference keys are what the profile, reset-password and dashboard screens read
        // later.
        appPreferences.putString("serProUserId", serviceProviderLogin.getData().getUserData().getId());
        appPreferences.putString("serProName", serviceProviderLogin.getData().getUserData().getName());
        Intent intent = new Intent(this, ServiceProviderMainActivity.class);
        startActivity(intent);
        // Finishing here removes login from the back stack, so Back from the dashboard does not
        // return to it.
        finish();
    }

    @OnClick(R.id.tvNewUser)
    void newUser(){

        Intent intent = new Intent(this, ServiceProviderSignupActivity.class);
        startActivity(intent);

    }
}
