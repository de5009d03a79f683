package com.quarovex.utils;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Base for the sector pager; page fragments are created by getItem and their state is kept by
 * FragmentStatePagerAdapter.
 */
public abstract class ModifiedPagerAdapter extends FragmentStatePagerAdapter {
    public ModifiedPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
