/*
 * Lists a utility's categories in a paged list. On a tap it passes the category's utility id and
 * cat id, plus the utility name and city id given to the constructor, to the
 * OnValueSelectedListener. Loading rows, paging and the row layout come from LoadMoreAdapter.
 */
package com.quarovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.quarovex.interfaces.OnValueSelectedListener;
import com.quarovex.mvp.model.utilitycategorylist.UtilityCategoryData;

import java.util.List;

/**
 * Paged list of a utility's categories by title. A tap selects the category, with its title as
 * the header of the next screen.
 */
public class UtilityCategoryListAdapter extends LoadMoreAdapter<UtilityCategoryData> {

    /**
     * Carried unchanged, with cityId, into every selection.
     */
    private String utilityName;
    private String cityId;

    public UtilityCategoryListAdapter(Context context, List<UtilityCategoryData> utilityCategoryDataList,
                                      RecyclerView recyclerView, String utilityName, String cityId) {
        super(context, utilityCategoryDataList, recyclerView);
        this.utilityName = utilityName;
        this.cityId = cityId;
    }

    /**
     * Must be set before a row is tapped, as onItemClicked calls it directly.
     */
    public void setOnValueSelectedListener(OnValueSelectedListener onValueSelectedListener) {
        this.onValueSelectedListener = onValueSelectedListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return createNameHolder(parent);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, UtilityCategoryData utilityCategoryData) {
        bindName(holder, utilityCategoryData.getCategoryTitle());
    }

    @Override
    protected void onItemClicked(UtilityCategoryData utilityCategoryData) {
        onValueSelectedListener.onUtilityCategorySelected(utilityCategoryData.getUtilityId(), utilityName,
                utilityCategoryData.getCatId(), utilityCategoryData.getCategoryTitle(), cityId);
    }
}
