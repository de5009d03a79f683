/*
 * Collects an email address and submits it to the forgot-password presenter, which is created with
 * this activity as its view. Results are handled in forgotPasswordResult, which shows the server's
 * message in a dialog only when the status is 1.
 */
package com.quarovex;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovex.mvp.model.service_provider_common_result.CommonResult;
import com.quarovex.mvp.presenters.ServiceProviderForgotPasswordImpl;
import com.quarovex.mvp.presenters.ServiceProviderForgotPasswordPresenter;
import com.quarovex.mvp.views.ServiceProviderForgotPasswordView;

public class ServiceProviderForgotPasswordActivity extends BasicActivity implements ServiceProviderForgotPasswordView {

    private static final String TAG = ServiceProviderForgotPasswordActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etEmailAddress)
    EditText etEmailAddress;
    @BindView(R.id.ivSubmit)
    ImageView ivSubmit;

    private ServiceProviderForgotPasswordPresenter mProviderForgotPasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider_forgot_password);
        ButterKnife.bind(this);
        Log.e(TAG, "On Create");
        // Created with this activity as its view, which is how results reach forgotPasswordResult.
        mProviderForgotPasswordPresenter = new ServiceProviderForgotPasswordImpl(this);

        Typeface typefaceRobotoBold = ResourcesCompat.getFont(this, R.font.roboto_bold);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.forgot_password_caps));
        tvTitle.setTypeface(typefaceRobotoBold);
    }

    @OnClick(R.id.ivBack)
    void back() {
        finish();
    }

    @OnClick(R.id.ivSubmit)
    void submitForgotPassword() {
        // Offline, no request is made; otherwise the field's text is passed as typed, after the
        // keyboard is hidden.
        if (isConnectedToInternet()) {
            hideKeyboard(etEmailAddress);
            mProviderForgotPasswordPresenter.forgotPassword(etEmailAddress.getText().toString());
        }
    }

    @Override
    public void forgotPasswordResult(CommonResult passwordResponse) {
        // Only a status of 1 produces visible feedback here; any other status leaves the screen
        // unchanged and shows no message.
        if (passwordResponse.getStatus() == 1) {
            showDialog(passwordResponse.getMessage());
        }
    }
}
