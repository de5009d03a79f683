/*
 * Lists utilities as rows that toggle their own selected flag on each tap, with a check icon on
 * selected ones. The selection state is kept on the UtilityDatum objects of the caller's list,
 * which is held by reference, not copied, so the caller reads the choices back from that same list
 * after the user is done.
 */
package com.quarovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovex.R;
import com.quarovex.mvp.model.service_provider_signup.utility.UtilityDatum;

import java.util.ArrayList;

public class UtilitySelectionAdapter extends RecyclerView.Adapter
{
    private ArrayList<UtilityDatum> mUtilityArrayList;
    private LayoutInflater mInflater;

    public UtilitySelectionAdapter(Context mContext, ArrayList<UtilityDatum>
            arrayValueSelectionArrayList)
    {
        mUtilityArrayList = arrayValueSelectionArrayList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View v = mInflater.inflate(R.layout.item_value_selection, parent, false);
        RecyclerView.ViewHolder vh = new UtilitySelectionViewHolder(v);
        return vh;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // Held final so the click listener flips this exact item; the same object is also set as
        // the text view's tag.
        final UtilityDatum mUtilityDatum = mUtilityArrayList.get(position);
        ((UtilitySelectionViewHolder)holder).tvValueSelection.setText(mUtilityDatum.getUtilityTitle());
        ((UtilitySelectionViewHolder)holder).tvValueSelection.setTag(mUtilityArrayList.get(position));
        ((UtilitySelectionViewHolder)holder).tvValueSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whichever way the flag flips, notifyDataSetChanged rebinds all rows, and the
                // visibility check below then reflects the new state.
                if(mUtilityDatum.isSelected())
                {
                    mUtilityDatum.setSelected(false);
                    notifyDataSetChanged();
                }
                else
                {
                    mUtilityDatum.setSelected(true);
                    notifyDataSetChanged();
                }
            }
        });
        // INVISIBLE keeps the icon's space reserved, so the row text does not move as the
        // selection changes.
        if(mUtilityDatum.isSelected())
        {
            ((UtilitySelectionViewHolder) holder).ivSelected.setVisibility(View.VISIBLE);
        }
        else
        {
            ((UtilitySelectionViewHolder) holder).ivSelected.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public long getItemId(int i)
    {
        // The position is used as the id, so ids follow positions rather than items when the list
        // changes.
        return i;
    }

    @Override
    public int getItemCount()
    {
        return mUtilityArrayList.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position is its own view type, so RecyclerView never hands one row's holder to a
        // different position.
        return position;
    }

    /**
     * ButterKnife.bind fills these fields through the companion ViewBinding class during
     * construction.
     */
    class UtilitySelectionViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tvValueSelection)
        TextView tvValueSelection;
        @BindView(R.id.ivSelected)
        ImageView ivSelected;

        UtilitySelectionViewHolder(View v)
        {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
