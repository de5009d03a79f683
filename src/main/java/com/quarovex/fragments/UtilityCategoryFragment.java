/*
 * Shows the categories of one utility as a list fetched page by page through
 * UtilityCategoryListPresenterImpl, with this fragment as the view that receives each page in
 * showUtilityCategoryList. newInstance stores the utility id, city id and utility name as
 * arguments; onCreateView reads them, builds the adapter over the shared list and requests page 1
 * when online. The adapter's load-more callback appends a null placeholder row, advances
 * pageNumber and asks for the next page, and showUtilityCategoryList later removes that
 * placeholder and appends the rows, so pageNumber, totalPages and the list change together across
 * the two methods. The help and SOS icons use the helping hand setting of the last response and
 * open SosActivity.
 */
package com.quarovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovex.R;
import com.quarovex.SosActivity;
import com.quarovex.adapters.UtilityCategoryListAdapter;
import com.quarovex.interfaces.OnLoadMoreListener;
import com.quarovex.mvp.model.utilitycategorylist.UtilityCategoryData;
import com.quarovex.mvp.model.utilitycategorylist.UtilityCategoryDataInfo;
import com.quarovex.mvp.presenters.UtilityCategoryListPresenter;
import com.quarovex.mvp.presenters.UtilityCategoryListPresenterImpl;
import com.quarovex.mvp.views.UtilityCategoryView;
import com.quarovex.utils.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the paged category list of a utility.
 * Use the {@link UtilityCategoryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class UtilityCategoryFragment extends BaseFragment implements UtilityCategoryView {

    private static final String ARG_UTILITY_ID = "utility_id";
    private static final String ARG_CITY_ID = "city_id";
    private static final String ARG_UTILITY_NAME = "utility_name";
    private static final String TAG = UtilityCategoryFragment.class.getName();
    @BindView(R.id.rlUtility)
    RecyclerView rlUtility;
    @BindView(R.id.tvCity)
    TextView tvUtility;
    @BindView(R.id.tvNoRecords)
    TextView tvNoRecords;
    private UtilityCategoryListAdapter utilityCategoryListAdapter;
    /**
     * Backs the adapter directly; a trailing null entry marks the loading row added by onLoadMore.
     */
    private List<UtilityCategoryData> utilityCategoryDataArrayList;
    private String utilityId;
    /**
     * Last page requested, starting at 1; it runs ahead of the loaded pages while a request is in
     * flight and is stepped back when a later page comes back empty.
     */
    private int pageNumber;
    private UtilityCategoryListPresenter utilityCategoryListPresenter;
    /**
     * Page count from the latest non-empty response; it stays 0 before the first one, so
     * onLoadMore does nothing until then because 1 is neither below nor equal to 0.
     */
    private int totalPages;
    private Context context;
    private UtilityCategoryDataInfo utilityCategoryDataInfo;
    private String cityId;

    public UtilityCategoryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param utilityId   id of the utility.
     * @param utilityName name of the utility shown in the header.
     * @param cityId      id of the city.
     * @return A new instance of fragment UtilityCategoryFragment.
     */
    public static UtilityCategoryFragment newInstance(String utilityId, String utilityName, String cityId) {
        UtilityCategoryFragment fragment = new UtilityCategoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UTILITY_ID, utilityId);
        args.putString(ARG_CITY_ID, cityId);
        args.putString(ARG_UTILITY_NAME, utilityName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "OnCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        Log.e(TAG, "OnCreateView");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_utility, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle.containsKey(ARG_UTILITY_ID))
            utilityId = bundle.getString(ARG_UTILITY_ID);
        if (bundle.containsKey(ARG_CITY_ID))
            cityId = bundle.getString(ARG_CITY_ID);
        // The name is put into the header before the adapter is built, because the adapter is
        // given the header's text rather than the argument.
        if (bundle.containsKey(ARG_UTILITY_NAME)) {
            String name = bundle.getString(ARG_UTILITY_NAME);
            tvUtility.setText(name);
        }
        rlUtility.setLayoutManager(new LinearLayoutManager(context));
        rlUtility.addItemDecoration(
                new HorizontalDividerItemDecoration.
                        Builder(context).color(ContextCompat.getColor(context, R.color.border_color))
                        .sizeResId(R.dimen.margin_2).build());

        utilityCategoryListPresenter = new UtilityCategoryListPresenterImpl(this);
        utilityCategoryDataArrayList = new ArrayList<>();
        pageNumber = 1;
        utilityCategoryListAdapter = new UtilityCategoryListAdapter(context, utilityCategoryDataArrayList, rlUtility, tvUtility.getText().toString(), cityId);
        utilityCategoryListAdapter.setOnValueSelectedListener(onValueSelectedListener);
        rlUtility.setAdapter(utilityCategoryListAdapter);
        // Offline, page 1 is not requested here and the list stays empty.
        if (isConnectedToInternet())
            utilityCategoryListPresenter.getUtilityCategoryList(pageNumber, utilityId);

        utilityCategoryListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with totalPages 3 and 10 rows: the null goes in at index 10, pageNumber
                // becomes 2 and page 2 is requested; showUtilityCategoryList then removes index 10
                // before adding the new rows.
                if (pageNumber < totalPages) {
                    if (isConnectedToInternet()) {
                        utilityCategoryDataArrayList.add(null);
                        utilityCategoryListAdapter.notifyItemInserted(utilityCategoryDataArrayList.size() - 1);
                        pageNumber++;
                        //Load more data for reyclerview
                        utilityCategoryListPresenter.getUtilityCategoryList(pageNumber, utilityId);
                    }
                } else {
                    // At the last page no request is made, and a leftover placeholder at the end
                    // of the list is taken out.
                    if (pageNumber == totalPages) {
                        if (utilityCategoryDataArrayList.get(utilityCategoryDataArrayList.size() - 1) == null) {
                            //Remove loading item
                            utilityCategoryDataArrayList.remove(utilityCategoryDataArrayList.size() - 1);
                            // After the removal the size equals the removed index, so it is the
                            // position reported to the adapter.
                            utilityCategoryListAdapter.notifyItemRemoved(utilityCategoryDataArrayList.size());
                        }
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void showUtilityCategoryList(UtilityCategoryDataInfo utilityDataInfo) {
        utilityCategoryDataInfo = utilityDataInfo;
        List<UtilityCategoryData> utilityDataList = utilityDataInfo.getCategoryData();
        if (utilityDataList != null && utilityDataList.size() > 0) {
            // Only onLoadMore raises pageNumber above 1, and it appends the null placeholder as
            // the last entry first, so that entry is removed before the rows are added; page 1
            // instead replaces the whole list.
            if (pageNumber > 1) {
                //Remove loading item
                utilityCategoryDataArrayList.remove(utilityCategoryDataArrayList.size() - 1);
                utilityCategoryListAdapter.notifyItemRemoved(utilityCategoryDataArrayList.size());
            } else {
                utilityCategoryDataArrayList.clear();
                utilityCategoryListAdapter.notifyDataSetChanged();
                utilityCategoryListAdapter.setLoaded();
            }
            utilityCategoryDataArrayList.addAll(utilityDataList);
            utilityCategoryListAdapter.notifyDataSetChanged();
            // totalPages is refreshed on every non-empty page, so a changed count in a response
            // moves the point where onLoadMore stops.
            totalPages = utilityDataInfo.getTotalPage();
            utilityCategoryListAdapter.setLoaded();
        } else {
            // An empty page steps pageNumber back so the next load-more asks for the same page
            // again, e.g. an empty page 3 leaves pageNumber at 2; an empty first page shows the
            // no-records text instead.
            if (pageNumber - 1 >= 1)
                pageNumber--;
            else {
                tvNoRecords.setVisibility(View.VISIBLE);
                pageNumber = 1;
            }
            // Drops the last entry, which after a load-more is the null placeholder.
            if (utilityCategoryDataArrayList.size() > 0) {
                utilityCategoryDataArrayList.remove(utilityCategoryDataArrayList.size() - 1);
                utilityCategoryListAdapter.notifyItemRemoved(utilityCategoryDataArrayList.size());
            }
        }


    }

    @OnClick(R.id.ivHelp)
    void helpingHandClick() {
        // Ignored until showUtilityCategoryList has stored a response. The field is null until
        // then.
        if (utilityCategoryDataInfo != null) {
            // Passes the helping hand value of the stored response to the inherited one-argument
            // helpingHandClick.
            helpingHandClick(utilityCategoryDataInfo.getSettingsData().getHelpingHand());
        }
    }

    @OnClick(R.id.ivSos)
    void sosClick() {
        Intent mIntent = new Intent(context, SosActivity.class);
        startActivity(mIntent);
    }
}
