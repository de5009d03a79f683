/*
 * Runs phone-number verification by one-time code. On creation it asks the OTP presenter to log in
 * the number passed in the intent. A successful login stores the customer and starts a 90-second
 * countdown that keeps the regenerate button disabled. The user types one digit into each of four
 * fields, and key and text listeners move focus forward and back; verify joins the digits and
 * sends them with the customer id. A verified code leads to a profile request, whose result is
 * saved to preferences before the task is cleared and the sign-up screen opens. The stored
 * customer is the shared state that verify, regenerate and the later callbacks depend on.
 */
package com.quarovex;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quarovex.mvp.model.customerotp.CustomerOtpData;
import com.quarovex.mvp.model.login.CustomerData;
import com.quarovex.mvp.presenters.OtpPresenter;
import com.quarovex.mvp.presenters.OtpPresenterImpl;
import com.quarovex.mvp.presenters.ProfilePresenter;
import com.quarovex.mvp.presenters.ProfilePresenterImpl;
import com.quarovex.mvp.views.OtpView;
import com.quarovex.mvp.views.ProfileView;
import com.quarovex.utils.Constants;

public class OtpVerificationActivity extends BasicActivity implements View.OnKeyListener, OtpView,ProfileView {

    private static final String TAG=OtpVerificationActivity.class.getName();

    @BindView(R.id.ivBack)         ImageView         ivBack;
    @BindView(R.id.etOtp1)         EditText          etOtp1;
    @BindView(R.id.etOtp2)         EditText          etOtp2;
    @BindView(R.id.etOtp3)         EditText          etOtp3;
    @BindView(R.id.etOtp4)         EditText          etOtp4;
    @BindView(R.id.ivVerifiy)      ImageView         ivVerify;
    @BindView(R.id.tvRegenerateOtpTimer)     TextView tvRegenerateOtpTimer;
    @BindView(R.id.ivRegenerateOtp)          ImageView ivRegenerateOtp;
    @BindView(R.id.toolbar)                  Toolbar   toolbar;
    @BindDrawable(R.drawable.regenerate_btn) Drawable ivRegenerateEnabled;
    @BindDrawable(R.drawable.regenerate_disable_btn) Drawable ivRegenerateDisabled;

    /**
     * Set by onKey when a delete key goes down and cleared by any other key event;
     * afterEditTextChanged reads it to tell a typed digit (focus forward) from a deleted one
     * (focus back).
     */
    private boolean keyDel = false;
    private OtpPresenter otpPresenter;
    private ProfilePresenter profilePresenter;
    /**
     * Read once when countDownTimer is constructed, so changing it afterwards does not alter the
     * countdown; 90000 ms starts the display at 01:30.
     */
    private int timerMilliseconds=90000;
    /**
     * Ticks every 500 ms, so the shown second lags the real remaining time by at most half a
     * second.
     */
    CountDownTimer countDownTimer=new CountDownTimer(timerMilliseconds,500) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining whole seconds into minutes and seconds: 75400 ms gives 75 s, so
            // minutes 1 and seconds 15, shown as 01:15 after the zero padding below.
            long minutes=(millisUntilFinished/1000)/60;
            long seconds=(millisUntilFinished/1000)%60;
            tvRegenerateOtpTimer.setText((minutes<10?"0"+minutes:minutes)+":"+(seconds<10?"0"+seconds:seconds));
            // Disabling on every tick keeps the button off for the whole countdown, including
            // after a restart from showRegeneratedOtp.
            ivRegenerateOtp.setEnabled(false);
            ivRegenerateOtp.setImageDrawable(ivRegenerateDisabled);
        }

        @Override
        public void onFinish() {
        // The display is not left to the last tick, so zero is written here before the regenerate
        // button is turned back on.
        tvRegenerateOtpTimer.setText("00:00");
        ivRegenerateOtp.setEnabled(true);
        ivRegenerateOtp.setImageDrawable(ivRegenerateEnabled);
        }
    };
    private CustomerData customerData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        ButterKnife.bind(this);
        etOtp1.setOnKeyListener(this);
        etOtp2.setOnKeyListener(this);
        etOtp3.setOnKeyListener(this);
        etOtp4.setOnKeyListener(this);

        otpPresenter = new OtpPresenterImpl(this);
        profilePresenter = new ProfilePresenterImpl(this);

        String mobileNumber = getIntent().getStringExtra("MOBILE_NUMBER");

        // Offline, no login is attempted, so customerData stays null and no countdown starts; the
        // regenerate button then retries the login.
        if(isConnectedToInternet()){
           otpPresenter.loginUser(mobileNumber);
        }

        TextView tvTitle=toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.verification));
    }

    /* Extracts the four-digit code from the verification SMS text */
    private String getOtpCode(String message){
        // Returns an empty string unless the message contains the expected sentence and is longer
        // than 40 characters; otherwise it takes the four characters at indices 36 through 39,
        // which the length check keeps in range.
        String otp="";
        if((message.contains("Your My Health verification code is"))&&(message.length()>40)){
            otp=message.substring(36,40);
        }
        return otp;
    }

    @OnClick(R.id.ivBack) void back(){
        finish();
    }

    @OnClick(R.id.ivVerifiy) void verify(){

        // Empty fields add nothing, so a blank field shortens the result: digits 1, 2, blank, 4
        // give "124", length 3, which fails the check below.
        String userOtp = etOtp1.getText().toString() + etOtp2.getText().toString() + etOtp3.getText().toString() + etOtp4.getText().toString();

        if (userOtp.length() < 4) {
            showError("Please enter the OTP");
        } else if (customerData == null) {
            // customerData is set only by showSuccessfulLogin; without a login no OTP was sent.
            showError(Constants.RESPONSE_ISSUE_MESSAGE);
        } else {
            // Only reached with at least four characters and a logged-in customer, whose numeric
            // id is turned into text by concatenation.
            otpPresenter.verifyOtp(userOtp,""+customerData.getCustomerId(), ""+userOtp);
        }
    }

    @OnClick(R.id.ivRegenerateOtp) void regenerateOtp(){
        if(isConnectedToInternet()){
            if (customerData == null) {
                // No login has succeeded yet, so logging in is what sends the first code.
                otpPresenter.loginUser(getIntent().getStringExtra("MOBILE_NUMBER"));
            } else {
                // A non-null result in showRegeneratedOtp restarts the countdown and disables this
                // button again.
                otpPresenter.regenerateOtp(""+customerData.getCustomerId());
            }
        }
    }

    /* Moves focus forward on input and backward on delete */
    @OnTextChanged(value = {R.id.etOtp1, R.id.etOtp2, R.id.etOtp3, R.id.etOtp4}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void afterEditTextChanged(Editable editable) {
        // All four fields share this handler, so the changed field is found by comparing Editable
        // instances; the first field has no earlier field to return to and the last has no later
        // one to advance to.
        if (editable == etOtp1.getEditableText()) {
            if (!keyDel) {
                etOtp2.requestFocus();
            }
        } else if (editable == etOtp2.getEditableText()) {
            if (!keyDel) {
                etOtp3.requestFocus();
            } else {
                etOtp1.requestFocus();
            }
        } else if (editable == etOtp3.getEditableText()) {
            if (!keyDel) {
                etOtp4.requestFocus();
            } else {
                etOtp2.requestFocus();
            }
        } else if (editable == etOtp4.getEditableText()) {
            if (keyDel) {
                etOtp3.requestFocus();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }



    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down half of a delete press counts, so the matching key-up clears keyDel
        // again; a delete in the first field moves no focus because no earlier field exists.
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            keyDel = true;

            switch (view.getId()) {
                case R.id.etOtp2:
                    etOtp1.requestFocus();
                    break;
                case R.id.etOtp3:
                    etOtp2.requestFocus();
                    break;
                case R.id.etOtp4:
                    etOtp3.requestFocus();
                    break;
            }
        } else
            keyDel = false;
        // Returning false leaves the event unconsumed, so the field's own key handling still runs.
        return false;
    }

    @Override
    public void showSuccessfulLogin(CustomerData customerData) {
        // Storing the customer here is what lets verify, regenerate and the profile step proceed;
        // a null result leaves customerData unset and no countdown running.
        if(customerData!=null){
            this.customerData=customerData;
            countDownTimer.start();
        }
    }

    @Override
    public void showRegeneratedOtp(CustomerOtpData customerOtpData) {
        if(customerOtpData!=null){
            countDownTimer.start();
        }
    }

    @Override
    public void showSuccessfulOtpVerification() {
        if(isConnectedToInternet()){
            // Skipped offline, which leaves the user on this screen with the code already
            // accepted.
            profilePresenter.getCustomerDetails(""+customerData.getCustomerId());
        }
    }

    /**
     * Required by one of the implemented view interfaces; this screen takes no action on it.
     */
    @Override
    public void showSuccessfulSignedUpUser(String firstName, String lastName) {
    }

    @Override
    public void showCustomerData(CustomerData customerDataInfo) {
        // The id comes from the customer stored at login; the profile result supplies only the
        // name, email and address saved below.
        appPreferences.putInteger("customer_id",customerData.getCustomerId());

        Intent mIntent = new Intent(this, SignUpActivity.class);

        if (customerData != null) {
            appPreferences.putString("KEY_FNAME", customerDataInfo.getFirstName());
            appPreferences.putString("KEY_LANAME", customerDataInfo.getLastName());
            appPreferences.putString("KEY_EMAIL", customerDataInfo.getEmail());
            appPreferences.putString("KEY_ADDRESS", customerDataInfo.getAddress());
        }
        // finishAffinity closes this screen and those under it in the task before sign-up starts,
        // so going back from sign-up does not return here.
        finishAffinity();
        startActivity(mIntent);
    }

    /**
     * Fills one character per field, which also fires afterEditTextChanged and moves focus along,
     * then clicks verify so the code is submitted without a tap.
     */
    private void setOtp(String otp){
        if(otp.length()<=4){
            etOtp1.setText(String.valueOf(otp.charAt(0)));
            etOtp2.setText(String.valueOf(otp.charAt(1)));
            etOtp3.setText(String.valueOf(otp.charAt(2)));
            etOtp4.setText(String.valueOf(otp.charAt(3)));
        }
        ivVerify.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching the views of a
        // destroyed screen.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }
}
