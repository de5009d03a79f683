/*
 * Displays a search result list handed over as a parcelable argument, or a no-records message when
 * that list is null or empty. getInstance packs the SearchListDataInfo into the fragment's
 * arguments, onAttach keeps the context, and onCreateView reads the arguments back to build a
 * divided vertical RecyclerView around a SearchResultsListAdapter. The fragment registers itself
 * as the adapter's call listener, so a call tap in a row comes back through onCallClick to the
 * inherited makeCall.
 */
package com.quarovex.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovex.R;
import com.quarovex.adapters.SearchResultsListAdapter;
import com.quarovex.mvp.model.search.SearchListData;
import com.quarovex.mvp.model.search.SearchListDataInfo;
import com.quarovex.utils.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * Shows the list of search results.
 */
public class SearchResultsFragment extends BaseFragment implements SearchResultsListAdapter.onCallClicked {

    /**
     * Bundle key shared by getInstance, which writes the parcelable, and onCreateView, which reads
     * it back.
     */
    private static final String SEARCH_LIST_DATA_INFO = "SEARCH_LIST_DATA_INFO";
    @BindView(R.id.rvSearchResults)
    RecyclerView rvSearchResults;
    @BindView(R.id.tvNoRecords)
    TextView tvNoRecords;
    /**
     * Set in onAttach, which runs before onCreateView, so the divider builder and the adapter
     * built there can use it.
     */
    private Context context;

    public SearchResultsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_results, container, false);
        ButterKnife.bind(this, view);

        SearchListDataInfo searchListDataInfo = getArguments().getParcelable(SEARCH_LIST_DATA_INFO);
        List<SearchListData> searchListData = searchListDataInfo.getSearchListData();
        // Null and zero-size lists take the same branch: no adapter is attached and only the
        // no-records text becomes visible.
        if (searchListData != null && searchListData.size() != 0) {
            rvSearchResults.setHasFixedSize(true);
            rvSearchResults.addItemDecoration(
                    new HorizontalDividerItemDecoration.
                            Builder(context).color(ContextCompat.getColor(context, R.color.border_color))
                            .sizeResId(R.dimen.margin_2).build());

            rvSearchResults.setLayoutManager(new LinearLayoutManager(context));
            SearchResultsListAdapter searchResultsListAdapter = new SearchResultsListAdapter(context, searchListData);
            searchResultsListAdapter.setOnCallClickedListener(this);
            rvSearchResults.setAdapter(searchResultsListAdapter);
        } else
            tvNoRecords.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Keeping the data in the arguments rather than a field lets the platform restore it when it
     * recreates the fragment through the empty constructor.
     */
    public static SearchResultsFragment getInstance(SearchListDataInfo searchListDataInfo) {
        SearchResultsFragment searchResultsFragment = new SearchResultsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(SEARCH_LIST_DATA_INFO, searchListDataInfo);
        searchResultsFragment.setArguments(arguments);
        return searchResultsFragment;
    }

    @Override
    public void onCallClick(String number) {
        makeCall(number);
    }
}
