/*
 * Fetches the SOS number list from the API on start and shows it in a RecyclerView through
 * SosListAdapter. onCreate styles the toolbar title and then either starts the request or, when
 * offline, only shows the no-records text. The asynchronous callback hides the progress dialog on
 * every outcome. It then sends a body with status 1 to setData and anything else to showError.
 * setData either shows the empty message or installs a new adapter over the returned list.
 */
package com.quarovex;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovex.adapters.SosListAdapter;
import com.quarovex.mvp.model.sos.Datum;
import com.quarovex.mvp.model.sos.SosNumber;
import com.quarovex.network.ApiClient;
import com.quarovex.network.ApiInterface;
import com.quarovex.utils.CommonFunctions;
import com.quarovex.utils.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SosActivity extends BasicActivity {
    @BindView(R.id.rvSosList)
    RecyclerView rvSosList;
    private static final String TAG = SosActivity.class.getSimpleName();
    @BindView(R.id.tvNoRecords)
    TextView tvNoRecords;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos);
        ButterKnife.bind(this);
        Log.e(TAG, "On create");
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        Typeface typefaceRobotoBold = ResourcesCompat.getFont(this, R.font.roboto_bold);

        tvTitle.setTypeface(typefaceRobotoBold);
        tvTitle.setText(getString(R.string.sos_number));

        // Offline, no request is made and the no-records text stays visible; onCreate makes no
        // later attempt.
        if (isConnectedToInternet()) {
            getSosList();
        } else {
            tvNoRecords.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.toolbar_back_image_view)
    public void OnBackButtonClick() {
        finish();
    }

    /**
     * Sends the action name and session token. The progress dialog stays up until a response or
     * a failure arrives.
     */
    private void getSosList() {
        showProgressDialog();

        // A new service proxy is built from ApiClient's client for each request.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Map<String, String> sosParameters = new HashMap<>();

        // Parameters go as a map: the action name selects the SOS numbers query, and the token
        // comes from the current session.
        sosParameters.put("action", "sp_sosnumbers");
        sosParameters.put("token", CommonFunctions.getSessionToken());

        Call<SosNumber> sosResponseCall = apiInterface.getSosNumber(sosParameters);

        sosResponseCall.enqueue(new Callback<SosNumber>() {
            @Override
            public void onResponse(Call<SosNumber> call, Response<SosNumber> response) {

                // The dialog is hidden first so that every branch below, including both error
                // paths, leaves it closed.
                hideProgressDialog();
                SosNumber sosResponse = response.body();
                // Unsuccessful HTTP responses carry no body
                if (sosResponse == null) {
                    showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                // Status 1 means success and carries the list; any other status shows the server's
                // message instead.
                if (sosResponse.getStatus() == 1) {
                    setData(sosResponse.getData());
                } else {
                    showError(sosResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<SosNumber> call, Throwable t) {

                hideProgressDialog();
                showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }

    private void setData(List<Datum> data) {
        // A null or empty list shows the no-records text and hides the RecyclerView. For example,
        // a status-1 response whose data has zero entries ends here.
        if (data == null || data.isEmpty()) {
            tvNoRecords.setVisibility(View.VISIBLE);
            rvSosList.setVisibility(View.GONE);
        } else {
            // Each non-empty result gets a fresh layout manager and adapter. The adapter keeps the
            // response's list itself rather than a copy.
            rvSosList.setLayoutManager(new LinearLayoutManager(this));
            SosListAdapter mSosListAdapter = new SosListAdapter(SosActivity.this, data);
            rvSosList.setAdapter(mSosListAdapter);
        }
    }

}
