/*
 * Shows a tabbed screen of sectors for one utility, category and city, with a header title and
 * help and SOS buttons. newInstance packs the ids and titles into the argument bundle.
 * onCreateView inflates the layout, binds the views, starts a sector-list request when online,
 * then reads the arguments back into fields. When the presenter calls showSectorList, a tab is
 * added for each sector, and a TabsPagerAdapter receives the sector list, the selection listener
 * and the stored ids. The stored SectorDataInfo is what the help button later reads.
 */
package com.quarovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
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
import com.quarovex.adapters.TabsPagerAdapter;
import com.quarovex.interfaces.OnValueSelectedListener;
import com.quarovex.mvp.model.sectorlist.SectorData;
import com.quarovex.mvp.model.sectorlist.SectorDataInfo;
import com.quarovex.mvp.presenters.SectorListPresenter;
import com.quarovex.mvp.presenters.SectorListPresenterImpl;
import com.quarovex.mvp.views.SectorsView;
import com.quarovex.utils.CustomTabLayout;

import java.util.List;

public class HospitalFragment extends BaseFragment implements SectorsView {
    /**
     * Log tag built from the full class name.
     */
    private static final String TAG = HospitalFragment.class.getName();

    @BindView(R.id.pagerCategory)
    ViewPager pagerCategory;
    @BindView(R.id.tabs)
    CustomTabLayout tabLayout;
    @BindView(R.id.tvCity)
    TextView tvHospital;

    /**
     * Bundle keys: newInstance writes them and onCreateView reads them.
     */
    private static final String ARG_UTILITY_ID = "utility_id";
    private static final String ARG_CATEGORY_ID = "category_id";
    private static final String ARG_UTILITY_NAME = "utility_name";
    private static final String ARG_HEADER_TITLE = "header_title";
    private static final String ARG_CITY_ID = "city_id";

    /**
     * Copied from the arguments in onCreateView and handed to every page through TabsPagerAdapter.
     */
    private String utilityId, categoryId;
    private String headerTitle, cityId;
    /**
     * Taken in onAttach.
     */
    private Context context;
    /**
     * Last result given to showSectorList. It stays null until one arrives, which helpingHandClick
     * checks.
     */
    private SectorDataInfo sectorDataInfo;
    /**
     * Set from outside and handed to the pager adapter when showSectorList runs, so a listener set
     * after that does not reach pages already built.
     */
    private OnValueSelectedListener onValueSelectedListener;

    @Override
    public void setOnValueSelectedListener(OnValueSelectedListener onValueSelectedListener) {
        this.onValueSelectedListener = onValueSelectedListener;
    }

    /**
     * Values go into the argument bundle rather than fields, so the framework keeps them when it
     * recreates the fragment. A null value is stored and read back as null.
     */
    public static HospitalFragment newInstance(String utilityId, String categoryId,
                                               String utilityName, String headerTitle, String cityId) {

        HospitalFragment fragment = new HospitalFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_UTILITY_ID, utilityId);
        arguments.putString(ARG_CATEGORY_ID, categoryId);
        arguments.putString(ARG_UTILITY_NAME, utilityName);
        arguments.putString(ARG_HEADER_TITLE, headerTitle);
        arguments.putString(ARG_CITY_ID, cityId);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the SOS intent in sosClick.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "OnCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "OnCreateView");
        // attachToRoot is false because the container only supplies layout params; the fragment
        // manager adds the view itself.
        View hospitalView = inflater.inflate(R.layout.fragment_hospital, container, false);
        // Binding must come before any use of tvHospital, tabLayout or pagerCategory, which are
        // null until bound.
        ButterKnife.bind(this, hospitalView);
        // The presenter gets this fragment as its SectorsView, so results come back through
        // showSectorList.
        SectorListPresenter sectorListPresenter = new SectorListPresenterImpl(this);
        // When offline, no request is made and no tabs appear; nothing here retries.
        if (isConnectedToInternet()) {
            sectorListPresenter.getSectorList();
        }
        // Assumes the fragment was made through newInstance; without arguments, getArguments
        // returns null.
        Bundle arguments = getArguments();
        if (arguments.containsKey(ARG_UTILITY_ID)) {
            utilityId = arguments.getString(ARG_UTILITY_ID);
        }
        if (arguments.containsKey(ARG_CATEGORY_ID)) {
            categoryId = arguments.getString(ARG_CATEGORY_ID);
        }
        if (arguments.containsKey(ARG_HEADER_TITLE)) {
            headerTitle = arguments.getString(ARG_HEADER_TITLE);
        }
        if (arguments.containsKey(ARG_CITY_ID)) {
            cityId = arguments.getString(ARG_CITY_ID);
        }
        // A null headerTitle leaves the header empty.
        tvHospital.setText(headerTitle);

        return hospitalView;
    }

    @OnClick(R.id.ivHelp)
    void helpingHandClick() {
        // Reads the helping-hand setting from the data stored by the last showSectorList call;
        // ignored until one has come.
        if (sectorDataInfo != null) {
            helpingHandClick(sectorDataInfo.getSettingsData().getHelpingHand());
        }
    }

    @OnClick(R.id.ivSos)
    void sosClick() {
        // Uses the context stored in onAttach to open SosActivity.
        Intent mIntent = new Intent(context, SosActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void showSectorList(SectorDataInfo sectorDataInfo) {
        this.sectorDataInfo = sectorDataInfo;
        // Each SectorData, in list order, becomes one tab labelled with its sector title.
        List<SectorData> sectorDataList = sectorDataInfo.getSectorData();
        for (SectorData sectorData : sectorDataList) {
            tabLayout.addTab(tabLayout.newTab().setText(sectorData.getSectorTitle()));
        }
        // Pages go to this fragment's child manager, so they are rebuilt with its view on Back.
        TabsPagerAdapter adapter = new TabsPagerAdapter(getChildFragmentManager()
                , sectorDataList, onValueSelectedListener,
                utilityId, categoryId, cityId);
        pagerCategory.setAdapter(adapter);
        // Links the tabs and the pager, so selecting a tab and swiping a page keep each other in
        // step.
        tabLayout.setupWithViewPager(pagerCategory);
    }
}
