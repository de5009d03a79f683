/*
 * Changes the password of the provider who logged in. Submit hides the keyboard and, when online,
 * sends the stored user id with the old, new and confirmation strings to the presenter. The
 * presenter answers through resetPasswordResult. Status 1 shows a confirmation dialog whose
 * positive button finishes the screen; other statuses show nothing here.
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

import com.quarovex.mvp.model.service_provider_common_result.CommonResult;
import com.quarovex.mvp.presenters.ServiceProviderResetPasswordImpl;
import com.quarovex.mvp.views.OnAlertDialogButtonClickListener;
import com.quarovex.mvp.views.ServiceProviderResetPasswordView;
import com.quarovex.utils.CommonFunctions;

public class ServiceProviderResetPasswordActivity extends BasicActivity implements ServiceProviderResetPasswordView {

    @BindView(R.id.etOldPassword)
    EditText etOldPassword;

    @BindView(R.id.etNewPassword)
    EditText etNewPassword;

    @BindView(R.id.etNewConfirmPassword)
    EditText etConfirmPassword;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ServiceProviderResetPasswordImpl mServiceProviderResetPassword;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider_reset_password);
        ButterKnife.bind(this);

        // The presenter keeps this activity as its view and later calls resetPasswordResult on it.
        mServiceProviderResetPassword = new ServiceProviderResetPasswordImpl(this);

        Typeface typefaceRobotoBold = ResourcesCompat.getFont(this, R.font.roboto_bold);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.reset_password_caps));
        tvTitle.setTypeface(typefaceRobotoBold);

    }


    @OnClick(R.id.ivBack)
    void back() {
        finish();
    }


    @OnClick(R.id.btnSubmit)
    void submit() {
        // The keyboard is hidden through the confirmation field, the last one in the form.
        hideKeyboard(etConfirmPassword);
        if (isConnectedToInternet()) {
            // All three strings are passed raw. This class does not compare the new password with
            // the confirmation.
            mServiceProviderResetPassword.serviceProviderResetPassword(appPreferences.getString("serProUserId", ""),
                    etOldPassword.getText().toString(), etNewPassword.getText().toString(), etConfirmPassword.getText().toString());
        }
    }

    @Override
    public void resetPasswordResult(CommonResult mResetPasswordResponse) {

        // Unlike the profile screen there is no null check here, so the presenter must never pass
        // null.
        if (mResetPasswordResponse.getStatus() == 1) {
            CommonFunctions.showDialogWithListener(this,
                    "Password reset successfully.", new OnAlertDialogButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Called from inside the anonymous listener, this resolves to the
                            // activity's finish.
                            finish();
                        }

                        @Override
                        public void onNegativeButtonClicked() {

                        }
                    });
        }

    }


}
