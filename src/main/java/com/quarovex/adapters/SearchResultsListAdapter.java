/*
 * Shows search results in a RecyclerView, one row per SearchListData, and turns taps on a row's
 * icons into actions. onBindViewHolder copies each item's fields into the row and stores the phone
 * number on the call icon and the whole item on the location icon. It also sets visibility and
 * rating on every bind, so a recycled row keeps nothing from its last item. SearchViewHolder reads
 * those tags back. The call icon hands the number to the listener set through
 * setOnCallClickedListener, and the location icon opens MapsActivity with the item's coordinates.
 */
package com.quarovex.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovex.MapsActivity;
import com.quarovex.R;
import com.quarovex.mvp.model.search.SearchListData;

import java.util.List;

public class SearchResultsListAdapter extends RecyclerView.Adapter {

    private List<SearchListData> searchListDataList;
    private LayoutInflater mInflater;
    private onCallClicked onCallClickedListener;
    private Context context;

    /**
     * Receives the phone number stored on the tapped row's call icon.
     */
    public interface onCallClicked {
        void onCallClick(String phoneNumber);
    }

    public SearchResultsListAdapter(Context mContext, List<SearchListData> searchListDataList) {
        this.searchListDataList = searchListDataList;
        this.mInflater = LayoutInflater.from(mContext);
        this.context = mContext;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.search_result_item, parent, false);
        RecyclerView.ViewHolder vh = new SearchViewHolder(v);
        return vh;
    }

    /**
     * This has to be set before any call icon is tapped, since the holder calls the listener
     * directly.
     */
    public void setOnCallClickedListener(onCallClicked onCallClickedListener) {
        this.onCallClickedListener = onCallClickedListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every view is set on each bind, with a fallback for missing values, because holders are
        // reused across positions. For example, a null rating count is formatted into the reviews
        // text as 0.
        SearchListData searchListData = searchListDataList.get(position);
        ((SearchViewHolder) holder).tvDocDesignation.setText(searchListData.getHospitalName());
        // Only a null description hides the text view; an empty string still shows it.
        if (searchListData.getDescription() != null) {
            ((SearchViewHolder) holder).tvDescription.setVisibility(View.VISIBLE);
            ((SearchViewHolder) holder).tvDescription.setText(searchListData.getDescription());
        } else {
            ((SearchViewHolder) holder).tvDescription.setVisibility(View.GONE);
        }
        ((SearchViewHolder) holder).tvDocName.setText(searchListData.getDoctorName());
        ((SearchViewHolder) holder).tvDocAddress.setText(searchListData.getAddress());
        ((SearchViewHolder) holder).tvSectorTitle.setText(searchListData.getSectorTitle());
        ((SearchViewHolder) holder).tvUtilityTitle.setText(searchListData.getUtilityTitle());
        ((SearchViewHolder) holder).tvCategoryTitle.setText(searchListData.getCategoryTitle());
        ((SearchViewHolder) holder).tvReviews.setText(String.format(context.getString(R.string.reviews), searchListData.getRatingCount() != null ? searchListData.getRatingCount() : 0));

        ((SearchViewHolder) holder).ivCall.setTag(searchListData.getPhoneNumber());
        ((SearchViewHolder) holder).ivLocation.setTag(searchListData);


        // The rating string must parse as an integer, e.g. "4" gives four stars. Null or empty
        // gives none, so a recycled holder does not keep the stars of its last item.
        if (searchListData.getRating() != null && !searchListData.getRating().isEmpty()) {
            ((SearchViewHolder) holder).rbDoctor.setRating(Integer.valueOf(searchListData.getRating()));
        } else {
            ((SearchViewHolder) holder).rbDoctor.setRating(0);
        }

        // Only the exact string "Yes" shows the time icon; "yes" or null hides it.
        if (searchListData.getIsHours() != null && searchListData.getIsHours().equals("Yes")) {
            ((SearchViewHolder) holder).ivTime.setVisibility(View.VISIBLE);
        } else {
            ((SearchViewHolder) holder).ivTime.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        // The list is held by reference rather than copied.
        return searchListDataList.size();
    }

    /**
     * This is an inner class so its click handlers can reach the adapter's listener and context.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDocName)
        TextView tvDocName;
        @BindView(R.id.tvDocDesignation)
        TextView tvDocDesignation;
        @BindView(R.id.tvDocAddress)
        TextView tvDocAddress;
        @BindView(R.id.tvDescription)
        TextView tvDescription;
        @BindView(R.id.tvSectorTitle)
        TextView tvSectorTitle;

        @BindView(R.id.tvUtilityTitle)
        TextView tvUtilityTitle;

        @BindView(R.id.tvReviews)
        TextView tvReviews;

        @BindView(R.id.tvCategoryTitle)
        TextView tvCategoryTitle;

        @BindView(R.id.ivLocation)
        ImageView ivLocation;

        @BindView(R.id.ivTime)
        ImageView ivTime;

        @BindView(R.id.ivCall)
        ImageView ivCall;

        @BindView(R.id.llRating)
        RelativeLayout llRating;
        @BindView(R.id.rbDoctor)
        RatingBar rbDoctor;

        SearchViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.ivCall)
        void onCallClicked(View v) {
            // The tag is the phone number stored in onBindViewHolder for this row.
            String phoneNumber = (String) v.getTag();
            onCallClickedListener.onCallClick(phoneNumber);
        }

        @OnClick(R.id.ivLocation)
        void locationClicked(View v) {
            // The map opens only when latitude is a non-empty string. Both coordinates are parsed
            // as floats, so "12.97" becomes 12.97f, and are passed as the lat and long extras.
            SearchListData searchListData = (SearchListData) v.getTag();
            if (searchListData.getLatitude() != null && searchListData.getLatitude().length() > 0) {
                Intent intent = new Intent(context, MapsActivity.class);
                intent.putExtra("lat", Float.valueOf(searchListData.getLatitude()));
                intent.putExtra("long", Float.valueOf(searchListData.getLongitude()));
                intent.putExtra("HOSPITAL_NAME", searchListData.getHospitalName());

                // The map title prefers the category title and falls back to the utility title
                // when the category is null or empty.
                if( searchListData.getCategoryTitle()!=null && !searchListData.getCategoryTitle().isEmpty() )
                {
                    intent.putExtra("TITLE_NAME", searchListData.getCategoryTitle());
                }
                else
                {
                    intent.putExtra("TITLE_NAME", searchListData.getUtilityTitle());
                }
                intent.putExtra("address", searchListData.getAddress());
                context.startActivity(intent);
            }
        }
    }
}
