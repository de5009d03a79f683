/*
 * Shows cities as single-name rows in a paged list and reports a tapped city, with the sector id
 * given earlier, to the OnValueSelectedListener. Row creation, the loading row and the load-more
 * trigger come from LoadMoreAdapter; this class supplies only the name text and the click result.
 */
package com.quarovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.quarovex.interfaces.OnValueSelectedListener;
import com.quarovex.mvp.model.citylist.CityData;

import java.util.List;

/**
 * Paged list of cities by name. A tap selects the city.
 */
public class CityListAdapter extends LoadMoreAdapter<CityData> {

    /**
     * Passed back unchanged with every selected city.
     */
    private String sectorId;

    public CityListAdapter(Context context, List<CityData> cityDataList, RecyclerView recyclerView) {
        super(context, cityDataList, recyclerView);
    }

    /**
     * Must be called before any row is tapped, because onItemClicked uses the listener directly.
     */
    public void setOnValueSelectedListener(OnValueSelectedListener onValueSelectedListener, String sectorId) {
        this.onValueSelectedListener = onValueSelectedListener;
        this.sectorId = sectorId;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return createNameHolder(parent);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, CityData cityData) {
        bindName(holder, cityData.getCityName());
    }

    @Override
    protected void onItemClicked(CityData cityData) {
        onValueSelectedListener.onCitySelected(sectorId, cityData.getCityId(), cityData.getCityName());
    }
}
