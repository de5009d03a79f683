/*
 * Adapts a list of CountryData with the item_drop_down layout for both the closed view and the
 * open rows. The text that ArrayAdapter would show is replaced by the country's phone code.
 */
package com.quarovex.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quarovex.R;
import com.quarovex.mvp.model.countrylist.CountryData;

import java.util.List;

/**
 * Shows each country's phone code; positions match the list one to one.
 */
public class CountryCodeDropDownAdapter extends ArrayAdapter<CountryData> {

    public CountryCodeDropDownAdapter(Context context, List<CountryData> countryDataList) {
        super(context, R.layout.item_drop_down, countryDataList);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return showPhoneCode(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return showPhoneCode(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * ArrayAdapter has already filled the row with its own text; this cast expects the layout root
     * to be a TextView and overwrites that text.
     */
    private View showPhoneCode(int position, View view) {
        ((TextView) view).setText(getItem(position).getPhonecode());
        return view;
    }
}
