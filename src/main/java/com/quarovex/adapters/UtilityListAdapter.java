/*
 * Lists a city's utilities by title in a paged list. On a tap it reports the utility's id, title
 * and category flag, with the constructor's city id, to the OnValueSelectedListener. Paging and
 * the loading row come from LoadMoreAdapter.
 */
package com.quarovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.quarovex.interfaces.OnValueSelectedListener;
import com.quarovex.mvp.model.utilitylist.UtilityData;

import java.util.List;

/**
 * Paged list of a city's utilities by title. A tap selects the utility.
 */
public class UtilityListAdapter extends LoadMoreAdapter<UtilityData> {

    /**
     * Fixed at construction and forwarded with every selection.
     */
    private String cityId;

    public UtilityListAdapter(Context context, List<UtilityData> utilityDataList, RecyclerView recyclerView, String cityId) {
        super(context, utilityDataList, recyclerView);
        this.cityId = cityId;
    }

    /**
     * Needed before any tap, as the click handler uses it without a check.
     */
    public void setOnValueSelectedListener(OnValueSelectedListener onValueSelectedListener) {
        this.onValueSelectedListener = onValueSelectedListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return createNameHolder(parent);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, UtilityData utilityData) {
        bindName(holder, utilityData.getUtilityTitle());
    }

    @Override
    protected void onItemClicked(UtilityData utilityData) {
        // hasCategory is forwarded exactly as the data holds it.
        onValueSelectedListener.onUtilitySelected(utilityData.getUtilityId(), utilityData.getUtilityTitle(),
                utilityData.getHasCategory(), cityId);
    }
}
