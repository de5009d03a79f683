/*
 * Supplies one tab page per sector. Each page is a HospitalTypeListFragment built from the sector
 * id at that position, plus the utility, category and city ids fixed at construction, and its tab
 * title is that sector's title. Page count, fragments and titles all index the same list, so they
 * line up only while that list is left unchanged.
 */
package com.quarovex.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quarovex.fragments.HospitalTypeListFragment;
import com.quarovex.interfaces.OnValueSelectedListener;
import com.quarovex.mvp.model.sectorlist.SectorData;
import com.quarovex.utils.ModifiedPagerAdapter;

import java.util.List;

public class TabsPagerAdapter extends ModifiedPagerAdapter  {
    private List<SectorData> sectorDataList;
    private OnValueSelectedListener onValueSelectedListener;
    /**
     * These empty defaults are always overwritten by the constructor arguments, which may
     * themselves be null.
     */
    private   String utilityId = "";
    private String categoryId = "";
    private String cityId = "" ;

    public TabsPagerAdapter(FragmentManager fm, List<SectorData> sectorDataList,
                            OnValueSelectedListener onValueSelectedListener,String utilityId,String categoryId,String cityId) {
        super(fm);
        this.sectorDataList = sectorDataList;
        this.onValueSelectedListener = onValueSelectedListener;
        this.utilityId = utilityId;
        this.categoryId = categoryId;
        this.cityId = cityId;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.

        HospitalTypeListFragment hospitalTypeListFragment = HospitalTypeListFragment.newInstance(utilityId,sectorDataList.get(position).getSectorId(),categoryId,cityId);
        // The adapter hands its one listener to every page it creates, so selections made on any
        // tab reach the same callback.
        hospitalTypeListFragment.setOnValueSelectedListener(onValueSelectedListener);
        return hospitalTypeListFragment;
    }

    @Override
    public int getCount() {
        return sectorDataList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sectorDataList.get(position).getSectorTitle();
    }

}
