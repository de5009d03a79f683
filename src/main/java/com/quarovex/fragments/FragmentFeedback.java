/*
 * Lets a signed-in customer send a free-text comment. The submit click checks for empty text and a
 * connection. sendFeedback then hides the keyboard, shows progress and posts the action, session
 * token, customer id and comment through Retrofit. On status 1 the server's message is shown with
 * a listener whose positive button runs the activity's back action; any other status shows the
 * message in a plain dialog. Both callbacks do nothing once the fragment is no longer added.
 */
package com.quarovex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quarovex.R;
import com.quarovex.mvp.model.customer_feedback.FeedbackResponse;
import com.quarovex.mvp.views.OnAlertDialogButtonClickListener;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The customer's feedback inside Home: a comment is sent as the signed-in customer, and OK on the
 * server's reply goes back.
 */
public class FragmentFeedback extends BaseFragment {

    private EditText etFeedback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        etFeedback = view.findViewById(R.id.etFeedback);
        view.findViewById(R.id.ivSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a truly empty field is rejected; whitespace alone is sent as a comment.
                if (etFeedback.getText().toString().isEmpty()) {
                    showError(getString(R.string.plz_enter_comment));
                } else if (isConnectedToInternet()) {
                    sendFeedback();
                }
            }
        });
        return view;
    }

    private void sendFeedback() {
        CommonFunctions.hideSoftKeyboard(getActivity(), etFeedback);
        showProgressDialog();
        Map<String, String> feedbackParameters = new HashMap<>();
        feedbackParameters.put("action", "customer_feedback");
        feedbackParameters.put("token", CommonFunctions.getSessionToken());
        // The id is stored as an int and sent as text, so 42 becomes "42".
        feedbackParameters.put("customer_id", "" + appPreferences.getInt("customer_id"));
        feedbackParameters.put("comments", etFeedback.getText().toString());
        ApiClient.getClient().create(ApiInterface.class).sendCustomerFeedback(feedbackParameters).enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                // The fragment may have been removed while the request ran; getActivity would then
                // be null, so the reply is dropped.
                if (!isAdded()) {
                    return;
                }
                hideProgressDialog();
                // A body is expected here; status 1 means success.
                if (response.body().getStatus() == 1) {
                    CommonFunctions.showDialogWithListener(getActivity(), response.body().getMessage(), new OnAlertDialogButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Runs only after the user confirms the success message, then leaves
                            // the screen through the activity's back handling.
                            getActivity().onBackPressed();
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                        }
                    });
                } else {
                    showDialog(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                if (isAdded()) {
                    hideProgressDialog();
                    showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
                }
            }
        });
    }
}
