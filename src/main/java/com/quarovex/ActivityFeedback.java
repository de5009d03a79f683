/*
 * Collects a free-text comment and posts it to the server as a form map through the Retrofit
 * client. onCreate inflates the layout, binds the toolbar and lets initView wire the submit icon.
 * A tap on that icon runs a connectivity check and an emptiness check before sendFeedback queues
 * the asynchronous call. A reply status of 1 opens a non-cancelable dialog whose button leaves the
 * screen. Any other status shows the server message and keeps the form open for another try.
 */
package com.quarovex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovex.mvp.model.customer_feedback.FeedbackResponse;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityFeedback extends BasicActivity {

    private static final String TAG = ActivityFeedback.class.getSimpleName();

    /**
     * Filled by ButterKnife.bind in onCreate; initView reads the title view from it, so binding
     * has to happen first.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Looked up by hand in initView rather than bound, so both stay null until onCreate has run.
     */
    private EditText etFeedback;
    private ImageView ivSubmit;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.ivSubmit:
                    // The && short-circuits: while offline, isValid is never called, so the
                    // empty-comment error only appears once a connection is there.
                    if (isConnectedToInternet() && isValid()) {
                        sendFeedback();
                    }
                    break;

            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must run before initView, which reaches into the bound toolbar.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        etFeedback = findViewById(R.id.etFeedback);
        ivSubmit = findViewById(R.id.ivSubmit);
        ivSubmit.setOnClickListener(onClickListener);
        Typeface typefaceRobotoBold = ResourcesCompat.getFont(this, R.font.roboto_bold);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.feedback_caps));
        tvTitle.setTypeface(typefaceRobotoBold);
    }

    private boolean isValid() {
        boolean valid = true;
        // Only a truly empty field fails; a comment made of spaces passes and is sent as typed.
        if (etFeedback.getText().toString().equalsIgnoreCase("")) {
            showError(getString(R.string.plz_enter_comment));
            valid = false;
        }
        return valid;
    }

    @OnClick(R.id.ivBack)
    void back() {
        finish();
    }

    private void sendFeedback() {
        // The keyboard is hidden and progress shown before the request is queued. onResponse and
        // onFailure hide the progress again.
        hideKeyboard(etFeedback);
        showProgressDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> feedbackParameters = new HashMap<>();
        feedbackParameters.put("action", "customer_feedback");
        feedbackParameters.put("token", CommonFunctions.getSessionToken());
        // The stored int becomes text by string concatenation, so an id of 42 is sent as "42".
        feedbackParameters.put("customer_id", "" + appPreferences.getInt("customer_id"));
        feedbackParameters.put("comments", etFeedback.getText().toString());

        // enqueue returns at once; one of the two callbacks below runs later on the main thread,
        // and each of them hides the progress dialog first.
        final Call<FeedbackResponse> feedbackResponseCall = apiInterface.sendCustomerFeedback(feedbackParameters);
        feedbackResponseCall.enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                hideProgressDialog();
                // Unsuccessful HTTP responses carry no body
                if (response.body() == null) {
                    showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                // Status 1 leads to the dialog that closes this screen on OK; any other status
                // shows the server message and leaves the typed comment in place for a retry.
                if (response.body().getStatus() == 1) {
                    showDialogPositiveNegativeWithListener(ActivityFeedback.this, response.body().getMessage(), getString(R.string.btn_ok));
                } else {
                    showDialog(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                hideProgressDialog();
                showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });

    }
    /**
     * Builds a one-button dialog that back presses and outside taps cannot dismiss, so its button,
     * which calls onBackPressed, is the only way out. context is cast to Activity, so callers must
     * pass an Activity; the isFinishing check skips showing the dialog when that activity is
     * already closing.
     */
    public void showDialogPositiveNegativeWithListener(Context context, String messageText, String positiveButtonName) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setMessage(messageText)
                .setCancelable(false)
                .setPositiveButton(positiveButtonName, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Any exception from onBackPressed is printed and swallowed, so the dialog
                        // click itself never throws.
                        try {
                                onBackPressed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        AlertDialog alert11 = builder1.create();
        if (!((Activity) context).isFinishing()) {
            alert11.show();
        }
    }

}
