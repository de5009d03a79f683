/*
 * Shows a sign-up form prefilled from AppPreferences. Tapping the sign-up image passes the four
 * field values and the stored customer id to SignUpPresenterImpl. The presenter reports back
 * through the SignUpView callback showSuccessfulSignedUpUser, which records completion and the
 * names in preferences and moves on to HomeActivity. The preferences and presenter are created in
 * onCreate, so the click handlers rely on onCreate having run.
 */
package com.quarovex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovex.mvp.presenters.SignUpPresenter;
import com.quarovex.mvp.presenters.SignUpPresenterImpl;
import com.quarovex.mvp.views.SignUpView;
import com.quarovex.utils.AppPreferences;

public class SignUpActivity extends BasicActivity implements SignUpView {

    private SignUpPresenter signUpPresenter;
    private AppPreferences appPreferences;
    @BindView(R.id.etFname)
    EditText etFname;
    @BindView(R.id.etLname)
    EditText etLname;
    @BindView(R.id.etEmailAddress)
    EditText etEmailAddress;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivSignUp)
    ImageView ivSignUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        appPreferences = new AppPreferences(this);
        signUpPresenter = new SignUpPresenterImpl(this);

        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.sign_up));

        // A failure while reading or setting any saved value is printed and ends the prefill,
        // leaving that field and every field after it unfilled.
        try{
            etFname.setText(appPreferences.getString("KEY_FNAME", ""));
            etLname.setText(appPreferences.getString("KEY_LANAME", ""));
            etEmailAddress.setText(appPreferences.getString("KEY_EMAIL", ""));
            etAddress.setText(appPreferences.getString("KEY_ADDRESS", ""));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivSignUp)
    void signUp() {
        // Nothing is sent unless isConnectedToInternet returns true. The customer id is read as an
        // int and turned into a string by concatenation, so 42 is sent as "42".
        if (isConnectedToInternet()) {

            signUpPresenter.signUpUser(etFname.getText().toString(), etLname.getText().toString(),
                    etEmailAddress.getText().toString(), etAddress.getText().toString(), appPreferences.getInt("customer_id")+"" );
        }
    }

    @OnClick(R.id.toolbar_back_image_view)
    void back() {
        finish();
    }

    @Override
    public void showSuccessfulSignedUpUser(String firstName, String lastName) {
        Toast.makeText(this, "User signed up successfully", Toast.LENGTH_LONG).show();
        appPreferences.putBoolean("SIGN_UP_COMPLETED", true);
        appPreferences.putString("FIRST_NAME", firstName);
        appPreferences.putString("LAST_NAME", lastName);
        startHomeActivity();
    }

    /**
     * Opens HomeActivity and then finishes this screen, so pressing back there does not reopen the
     * form.
     */
    private void startHomeActivity() {
        Intent homeIntent = new Intent(SignUpActivity.this, HomeActivity.class);
        startActivity(homeIntent);
        finish();
    }
}
