/*
 * Shows categories as tappable rows. Each tap flips that category's selected flag and redraws the
 * list, and a check mark shows only on selected rows. The flags live on the CategoryDatum objects
 * in the list passed to the constructor, which the adapter keeps by reference, so the caller reads
 * the choices back from its own list.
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
import com.quarovex.mvp.model.service_provider_signup.category.CategoryDatum;

import java.util.ArrayList;

public class UtilityCategorySelectionAdapter extends RecyclerView.Adapter
{
    private ArrayList<CategoryDatum> mCategoryArrayList;
    private LayoutInflater mInflater;

    public UtilityCategorySelectionAdapter(Context mContext, ArrayList<CategoryDatum>
            arrayValueSelectionArrayList)
    {
        mCategoryArrayList = arrayValueSelectionArrayList;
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
        // The datum is captured as final so the click listener below toggles this row's own item;
        // the text view also carries the same object as its tag.
        final CategoryDatum mCategoryDatum = mCategoryArrayList.get(position);
        ((UtilitySelectionViewHolder)holder).tvValueSelection.setText(mCategoryDatum.getCategoryTitle());
        ((UtilitySelectionViewHolder)holder).tvValueSelection.setTag(mCategoryArrayList.get(position));
        ((UtilitySelectionViewHolder)holder).tvValueSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches call notifyDataSetChanged, which rebinds every row, so the check
                // mark below is redrawn from the new flag.
                if(mCategoryDatum.isSelected())
                {
                    mCategoryDatum.setSelected(false);
                    notifyDataSetChanged();
                }
                else
                {
                    mCategoryDatum.setSelected(true);
                    notifyDataSetChanged();
                }
            }
        });
        // INVISIBLE rather than GONE keeps the icon's space, so the row's layout does not shift
        // when it is toggled.
        if(mCategoryDatum.isSelected())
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
        // The id is just the position, so an item gets a different id if rows before it are added
        // or removed.
        return i;
    }

    @Override
    public int getItemCount()
    {
        return mCategoryArrayList.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returning the position makes every row its own view type, so a holder is reused only for
        // the position it was created for.
        return position;
    }

    /**
     * The fields are filled by ButterKnife.bind through the matching ViewBinding class and must be
     * bound before onBindViewHolder uses them.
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
