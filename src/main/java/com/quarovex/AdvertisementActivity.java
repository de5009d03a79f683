package com.quarovex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

/**
 * Shows an advertisement image from the ADVERTISEMENT_URL extra, then routes to the next screen.
 */
public class AdvertisementActivity extends BasicActivity {

    @BindView(R.id.ivAdvertisement)
    ImageView ivAdvertisement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        ButterKnife.bind(this);

        // get advertisement url
        String advertisementUrl = getIntent().getStringExtra("ADVERTISEMENT_URL");

        // show progress
        showProgressDialog();

        // A null or empty URL loads nothing and moves on at once.
        if (advertisementUrl != null && !advertisementUrl.isEmpty()) {
            // load advertisement image from the server into the image view
            Picasso.with(this).load(advertisementUrl).into(ivAdvertisement, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    hideProgressDialog();
                    // The loaded advertisement stays on screen 3000 ms (3 s) before moving on,
                    // unless the user has left it by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                navigateToNextScreen();
                            }
                        }
                    }, 3000);

                }

                @Override
                public void onError() {
                    hideProgressDialog();
                    navigateToNextScreen();
                }
            });
        } else {
            hideProgressDialog();
            navigateToNextScreen();
        }
    }

    void navigateToNextScreen() {
        Intent intent;
        // Routing order: completed sign-up goes home. A stored non-zero customer_id without
        // completed sign-up resumes sign-up. Anything else starts at mobile-number entry.
        if (appPreferences.getBoolean("SIGN_UP_COMPLETED", false))
            intent = new Intent(this, HomeActivity.class);
        else if (appPreferences.getInt("customer_id") != 0)
            intent = new Intent(this, SignUpActivity.class);
        else
            intent = new Intent(this, MobileNumberActivity.class);

        startActivity(intent);
        // Finishing keeps this screen out of the back stack.
        finish();
    }
}
