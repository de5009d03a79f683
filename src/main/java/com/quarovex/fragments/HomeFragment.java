/*
 * Shows a paged list of cities in a RecyclerView and three shortcut buttons, fetching each page
 * through CityListPresenterImpl, which reports back through showCityList. Paging state lives in
 * pageNumber, totalPages and cityDataList, which the adapter holds by reference. While a next page
 * is loading, a null entry sits at the end of that list as a placeholder row. onLoadMore appends
 * the placeholder and requests the next page, and showCityList replaces the placeholder with the
 * new rows or rolls the page back when nothing arrives. getCityListWithSearchText restarts the
 * list from page 1 for a new search.
 */
package com.quarovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarovex.HomeActivity;
import com.quarovex.R;
import com.quarovex.SchemesActivity;
import com.quarovex.SosActivity;
import com.quarovex.adapters.CityListAdapter;
import com.quarovex.interfaces.OnLoadMoreListener;
import com.quarovex.interfaces.OnValueSelectedListener;
import com.quarovex.mvp.model.citylist.CityData;
import com.quarovex.mvp.model.citylist.CityDataInfo;
import com.quarovex.mvp.presenters.CityListPresenter;
import com.quarovex.mvp.presenters.CityListPresenterImpl;
import com.quarovex.mvp.views.CityView;
import com.quarovex.utils.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements CityView {

    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Handed to the adapter in onCreateView, so it must be set before the view is created to take
     * effect.
     */
    private OnValueSelectedListener onValueSelectedListener;
    private CityListPresenter cityListPresenter;
    @BindView(R.id.rlCity)
    RecyclerView rlCity;
    /**
     * Page last requested; starts at 1 and is reset to 1 for each new search.
     */
    private int pageNumber = 1;
    /**
     * Stays 0 until the first non-empty response, so onLoadMore does nothing before then: page 1
     * is neither below nor equal to 0.
     */
    private int totalPages;
    /**
     * The same list instance the adapter displays; it is changed in place, and each change is
     * followed by a notify call.
     */
    private List<CityData> cityDataList = new ArrayList<>();
    private CityListAdapter cityListAdapter;
    /**
     * Latest response, kept so the help button can read the helpline number from it.
     */
    private CityDataInfo cityDataInfo;
    private String searchText = "";
    private Context context;
    private Unbinder unbinder;

    @Override
    public void setOnValueSelectedListener(OnValueSelectedListener onValueSelectedListener) {
        this.onValueSelectedListener = onValueSelectedListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View homeView = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, homeView);
        rlCity.setLayoutManager(new LinearLayoutManager(context));
        rlCity.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, R.color.border_color))
                .sizeResId(R.dimen.margin_2).build());
        cityListPresenter = new CityListPresenterImpl(this);
        cityListAdapter = new CityListAdapter(context, cityDataList, rlCity);
        rlCity.setAdapter(cityListAdapter);
        // Assumes the host activity is HomeActivity and starts with whatever search text it holds.
        searchText = ((HomeActivity) getActivity()).searchText;
        if (isConnectedToInternet()) {
            cityListPresenter.getCityList(pageNumber, searchText);
        }
        cityListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e(HomeFragment.class.getName(), "Load more called");
                Log.e(HomeFragment.class.getName(), "Total pages : " + totalPages);
                // More pages remain, so the loading placeholder is shown and the next page is
                // requested; with pageNumber 2 of totalPages 5, page 3 is requested.
                if (pageNumber < totalPages) {
                    if (isConnectedToInternet()) {
                        cityDataList.add(null);
                        cityListAdapter.notifyItemInserted(cityDataList.size() - 1);
                        ++pageNumber;
                        cityListPresenter.getCityList(pageNumber, searchText);
                    }
                } else if (pageNumber == totalPages) {
                    // The last page is already loaded, so a leftover placeholder is dropped and
                    // the loading row disappears.
                    if (cityDataList.size() > 0 && cityDataList.get(cityDataList.size() - 1) == null) {
                        cityDataList.remove(cityDataList.size() - 1);
                        cityListAdapter.notifyItemRemoved(cityDataList.size());
                    }
                }
            }
        });
        cityListAdapter.setOnValueSelectedListener(onValueSelectedListener, "0");

        return homeView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; rlCity is null afterwards until the view is created again.
        unbinder.unbind();
    }

    @OnClick(R.id.ivHelp)
    void helpingHandClick() {
        // Ignored until the first list response has brought the helpline number.
        if (cityDataInfo != null) {
            helpingHandClick(cityDataInfo.getSettingsData().getHelpingHand());
        }
    }

    @OnClick(R.id.ivSos)
    void sosClick() {
        Intent mIntent = new Intent(getActivity(), SosActivity.class);
        startActivity(mIntent);
    }

    @OnClick(R.id.ivHealthProtection)
    void healthSchemeClick() {
        Intent intent = new Intent(getActivity(), SchemesActivity.class);
        intent.putExtra("KEY_SCHME_TYPE", "1");
        startActivity(intent);
    }

    @Override
    public void showCityList(CityDataInfo cityDataInfo) {
        HomeFragment.this.cityDataInfo = cityDataInfo;
        List<CityData> cityDataList = cityDataInfo.getCityData();
        if (cityDataList != null && cityDataList.size() > 0) {
            // For later pages the last entry is the placeholder appended in onLoadMore, and it is
            // removed before the new rows are added.
            if (pageNumber > 1) {
                this.cityDataList.remove(this.cityDataList.size() - 1);
                cityListAdapter.notifyItemRemoved(this.cityDataList.size());
            } else {
                // A first page replaces whatever was shown before, such as the results of an
                // earlier search.
                this.cityDataList.clear();
                cityListAdapter.notifyDataSetChanged();
                cityListAdapter.setLoaded();
            }
            this.cityDataList.addAll(cityDataList);
            cityListAdapter.notifyDataSetChanged();
            totalPages = cityDataInfo.getTotalPage();
            // Tells the adapter that loading has finished so it can trigger onLoadMore again.
            cityListAdapter.setLoaded();

        } else {
            // An empty search result clears the list so no stale rows remain.
            if (!searchText.isEmpty()) {
                this.cityDataList.clear();
                cityListAdapter.notifyDataSetChanged();
            } else {

                // Undoes the increment made in onLoadMore without going below 1: page 3 becomes 2,
                // and page 1 stays 1.
                if ((pageNumber - 1) >= 1) {
                    --pageNumber;
                } else {
                    pageNumber = 1;
                }

                if (this.cityDataList.size() > 0 && this.cityDataList.get(this.cityDataList.size() - 1) == null) {
                    this.cityDataList.remove(this.cityDataList.size() - 1);
                    cityListAdapter.notifyItemRemoved(this.cityDataList.size());
                }
            }
        }
    }

    public void getCityListWithSearchText(String searchText) {
        // When offline nothing changes, including the stored search text.
        if (isConnectedToInternet()) {
            pageNumber = 1;
            this.searchText = searchText;
            cityListPresenter.getCityList(pageNumber, searchText);
        }
    }
}
