/*
 * Shows one image, loaded with Picasso from the IMAGE_URL extra, with a progress bar visible until
 * loading ends; the back icon finishes the screen.
 */
package com.quarovex;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

public class ImageActivity extends BasicActivity {

    @BindView(R.id.include)
    Toolbar toolbar;

    @BindView(R.id.ivImage)
    ImageView ivImage;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();

        assert extras != null;
        // With no IMAGE_URL key, or with a null or empty value, nothing is loaded and the progress
        // bar keeps the visibility set in the layout.
        if (extras.containsKey("IMAGE_URL")) {
            String imageUrl = getIntent().getStringExtra("IMAGE_URL");
            if (imageUrl != null && !imageUrl.isEmpty()) {
                progressBar.setVisibility(View.VISIBLE);
                // Success and error both only hide the progress bar; after an error the image view
                // stays as it was.
                Picasso.with(this).load(imageUrl).into(ivImage, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError() {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
            }

        }
    }

    @OnClick(R.id.ivBack)
    void onBackClicked() {
        finish();
    }
}
