/*
 * Shows a swipeable set of schemes fetched from the server for one scheme type. onCreate sets up
 * the toolbar, reads the type from the intent, and then either requests the list or, offline,
 * shows the no-records text. The response feeds setData, which gives the pager an adapter over the
 * returned items or hides the pager in favour of the no-records text.
 */
package com.quarovex;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovex.adapters.CustomPagerAdapter;
import com.quarovex.mvp.model.schemes.Datum;
import com.quarovex.mvp.model.schemes.Schemes;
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

public class SchemesActivity extends BasicActivity {

    private static final String TAG = SchemesActivity.class.getSimpleName();
    @BindView(R.id.vpSchemes)
    ViewPager vpSchemes;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvNoRecords)
    TextView tvNoRecords;

    /**
     * Used when the intent carries no KEY_SCHME_TYPE extra; sent to the server as the scheme_type
     * parameter.
     */
    private String schemeType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schemes);
        ButterKnife.bind(this);

        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        ImageView ivBack = toolbar.findViewById(R.id.ivBack);
        Typeface typefaceRobotoBold = ResourcesCompat.getFont(this, R.font.roboto_bold);
        tvTitle.setTypeface(typefaceRobotoBold);
        tvTitle.setText(getString(R.string.schemes));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle bundle = getIntent().getExtras();
        // Checking for the key first keeps the default "1" when the extra is absent.
        if (bundle != null && bundle.containsKey("KEY_SCHME_TYPE")) {
            schemeType = bundle.getString("KEY_SCHME_TYPE");
            Log.e(TAG, "Scheme Type " + schemeType);
        }


        if (isConnectedToInternet()) {
            getSchemes();
        } else {
            tvNoRecords.setVisibility(View.VISIBLE);
        }
    }

    private void getSchemes() {
        // The dialog is hidden at the start of both callbacks, so a completed call and a failed
        // call both dismiss it.
        showProgressDialog();
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> schemesParameters = new HashMap<>();
        schemesParameters.put("action", "sp_schemes");
        schemesParameters.put("token", CommonFunctions.getSessionToken());
        Log.e(TAG, "Scheme Type " + schemeType);
        schemesParameters.put("scheme_type", schemeType);

        Call<Schemes> schemesResponseCall = apiInterface.getSchemes(schemesParameters);
        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, which is why they can update views directly.
        schemesResponseCall.enqueue(new Callback<Schemes>() {
            @Override
            public void onResponse(Call<Schemes> call, Response<Schemes> response) {
                hideProgressDialog();
                Schemes schemes = response.body();
                // Unsuccessful HTTP responses carry no body
                if (schemes == null) {
                    showError(Constants.RESPONSE_ISSUE_MESSAGE);
                    return;
                }
                // A status of 1 marks success; any other value shows the server's message and
                // leaves the pager as it was.
                if (schemes.getStatus() == 1L) {
                    setData(schemes.getData());
                } else {
                    showError(schemes.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Schemes> call, Throwable t) {
                hideProgressDialog();
                showError("We're sorry but an unexpected error occurred while processing your request. Please try again");
            }
        });
    }

    private void setData(List<Datum> data) {
        // A null list and an empty list both fall back to the no-records text, so the pager is
        // never given an adapter without items.
        if (data != null && !data.isEmpty()) {
            CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(this, data);
            vpSchemes.setAdapter(mCustomPagerAdapter);
        } else {
            vpSchemes.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.VISIBLE);
        }
    }

}
