/*
 * Shows the utilities of one sector in one city as a list loaded page by page through
 * UtilityListPresenterImpl, with this fragment receiving each page in showUtilityList. newInstance
 * stores sector id, city id and city name as arguments; onCreateView reads them, builds the
 * adapter over the shared list and requests page 1 when online, and the adapter's load-more
 * callback appends a null placeholder row, advances pageNumber and requests the next page.
 * showUtilityList removes that placeholder, appends the rows and records totalPages, so
 * pageNumber, totalPages and the list must change together. Tapping the city header goes back
 * through the activity, and the help and SOS icons use the stored helping hand setting and open
 * SosActivity.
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
import com.quarovex.adapters.UtilityListAdapter;
import com.quarovex.interfaces.OnLoadMoreListener;
import com.quarovex.mvp.model.utilitylist.UtilityData;
import com.quarovex.mvp.model.utilitylist.UtilityDataInfo;
import com.quarovex.mvp.presenters.UtilityListPresenter;
import com.quarovex.mvp.presenters.UtilityListPresenterImpl;
import com.quarovex.mvp.views.UtilityView;
import com.quarovex.utils.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the paged utility list of a sector in a city.
 * Use the {@link UtilityFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class UtilityFragment extends BaseFragment implements UtilityView {

    private static final String ARG_CITY_NAME = "city_name";
    private static final String ARG_SECTOR_ID = "sector_id";
    private static final String ARG_CITY_ID = "city_id";
    private static final String PAGE_NUMBER = "page_number";
    private static final String TAG = UtilityFragment.class.getName();
    @BindView(R.id.rlUtility)
    RecyclerView rlUtility;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvNoRecords)
    TextView tvNoRecords;
    private UtilityListAdapter utilityListAdapter;
    /**
     * Backs the adapter; a trailing null is the loading row added by onLoadMore and removed when
     * the page arrives.
     */
    private List<UtilityData> utilityDataArrayList;
    private String sectorId;
    /**
     * Last page requested, from 1 up; stepped back by showUtilityList when a later page is empty.
     */
    private int pageNumber;
    private UtilityListPresenter utilityListPresenter;
    /**
     * 0 until the first non-empty page, so load-more is inert before it: pageNumber 1 is neither
     * below nor equal to 0.
     */
    private int totalPages;
    private Context context;
    private UtilityDataInfo utilityDataInfo;
    private String cityId;

    public UtilityFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param sectorId id of the sector.
     * @param cityId   id of the city.
     * @param cityName name of the city shown in the header.
     * @return A new instance of fragment UtilityFragment.
     */
    public static UtilityFragment newInstance(String sectorId, String cityId, String cityName) {
        UtilityFragment fragment = new UtilityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SECTOR_ID, sectorId);
        args.putString(ARG_CITY_ID, cityId);
        args.putString(ARG_CITY_NAME, cityName);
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
        if (bundle.containsKey(ARG_SECTOR_ID))
            sectorId = bundle.getString(ARG_SECTOR_ID);
        if (bundle.containsKey(ARG_CITY_ID))
            cityId = bundle.getString(ARG_CITY_ID);
        // Only the header text comes from the city name; the adapter gets cityId, not the name.
        if (bundle.containsKey(ARG_CITY_NAME))
            tvCity.setText(bundle.getString(ARG_CITY_NAME));
        rlUtility.setLayoutManager(new LinearLayoutManager(context));
        rlUtility.addItemDecoration(
                new HorizontalDividerItemDecoration.
                        Builder(context).color(ContextCompat.getColor(context, R.color.border_color))
                        .sizeResId(R.dimen.margin_2).build());

        utilityListPresenter = new UtilityListPresenterImpl(this);
        utilityDataArrayList = new ArrayList<>();
        utilityListAdapter = new UtilityListAdapter(context, utilityDataArrayList, rlUtility, cityId);
        utilityListAdapter.setOnValueSelectedListener(onValueSelectedListener);
        rlUtility.setAdapter(utilityListAdapter);
        // Set before the first request so page 1 is what the presenter is asked for.
        pageNumber = 1;
        if (isConnectedToInternet())
            utilityListPresenter.getUtilityList(pageNumber, sectorId, cityId);

        utilityListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after page 1 of 4 with 20 rows, the null goes to index 20, pageNumber
                // becomes 2 and page 2 of the sector in that city is requested.
                if (pageNumber < totalPages) {
                    // Offline, nothing is appended and the page does not advance.
                    if (isConnectedToInternet()) {
                        utilityDataArrayList.add(null);
                        utilityListAdapter.notifyItemInserted(utilityDataArrayList.size() - 1);
                        pageNumber++;
                        //Load more data for reyclerview
                        utilityListPresenter.getUtilityList(pageNumber, sectorId, cityId);
                    }
                } else {
                    // On the last page no request is made; a leftover placeholder at the end is
                    // removed, and its index equals the new size, which is why size() is passed to
                    // notifyItemRemoved.
                    if (pageNumber == totalPages) {
                        if (utilityDataArrayList.get(utilityDataArrayList.size() - 1) == null) {
                            //Remove loading item
                            utilityDataArrayList.remove(utilityDataArrayList.size() - 1);
                            utilityListAdapter.notifyItemRemoved(utilityDataArrayList.size());
                        }
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void showUtilityList(UtilityDataInfo utilityDataInfo) {
        this.utilityDataInfo = utilityDataInfo;
        List<UtilityData> utilityDataList = utilityDataInfo.getUtilityData();
        if (utilityDataList != null && utilityDataList.size() > 0) {
            // Only onLoadMore raises pageNumber above 1, and it appends the placeholder first, so
            // on later pages the last entry is dropped before the rows are added; page 1 replaces
            // the list.
            if (pageNumber > 1) {
                //Remove loading item
                utilityDataArrayList.remove(utilityDataArrayList.size() - 1);
                utilityListAdapter.notifyItemRemoved(utilityDataArrayList.size());
            } else {
                utilityDataArrayList.clear();
                utilityListAdapter.notifyDataSetChanged();
                utilityListAdapter.setLoaded();
            }
            utilityDataArrayList.addAll(utilityDataList);
            utilityListAdapter.notifyDataSetChanged();
            // Taken from every non-empty page, so a changed page count updates where load-more
            // stops.
            totalPages = utilityDataInfo.getTotalPage();
            utilityListAdapter.setLoaded();
        } else {
            // An empty page, e.g. page 3, steps pageNumber back to 2 so load-more asks for that
            // page again; an empty page 1 keeps pageNumber at 1 and shows the no-records text.
            if (pageNumber - 1 >= 1)
                pageNumber--;
            else {
                tvNoRecords.setVisibility(View.VISIBLE);
                pageNumber = 1;
            }
            // Removes the last entry, which after a load-more is the null placeholder, so the
            // loading row disappears.
            if (utilityDataArrayList.size() > 0) {
                utilityDataArrayList.remove(utilityDataArrayList.size() - 1);
                utilityListAdapter.notifyItemRemoved(utilityDataArrayList.size());
            }
        }


    }

    @OnClick(R.id.ivHelp)
    void helpingHandClick() {
        // Ignored until showUtilityList has stored a response. The field is null until then.
        if (utilityDataInfo != null) {
            // Hands the stored response's helping hand value to the inherited one-argument
            // helpingHandClick.
            helpingHandClick(utilityDataInfo.getSettingsData().getHelpingHand());
        }
    }

    @OnClick(R.id.ivSos)
    void sosClick() {
        Intent mIntent = new Intent(context, SosActivity.class);
        startActivity(mIntent);
    }

    @OnClick(R.id.tvCity)
    void cityClicked() {
        // Treats the header tap as a back press on the hosting activity.
        getActivity().onBackPressed();
    }
}
