/*
 * Renders providers as search_result_item rows in a paged list. onBindItem fills the texts, star
 * rating and hours icon from a HospitalData and wires that row's call and location icons. A row
 * tap reaches onItemClicked through LoadMoreAdapter and reports the utility id, the hospital id
 * and the constructor's category id. The call icon needs the context to be a BasicActivity. The
 * location icon starts MapsActivity with coordinates, name, a title and the address.
 */
package com.quarovex.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quarovex.BasicActivity;
import com.quarovex.MapsActivity;
import com.quarovex.R;
import com.quarovex.interfaces.OnValueSelectedListener;
import com.quarovex.mvp.model.hospitallist.HospitalData;

import java.util.List;

/**
 * Paged list of providers in the search result row. A tap opens the provider, the call icon
 * dials it and the location icon shows it on the map.
 */
public class HospitalListAdapter extends LoadMoreAdapter<HospitalData> {

    /**
     * Fixed for the adapter's life and passed back with every selection.
     */
    private String categoryId;

    public HospitalListAdapter(Context context, List<HospitalData> hospitalDataList, RecyclerView recyclerView, String categoryId) {
        super(context, hospitalDataList, recyclerView);
        this.categoryId = categoryId;
    }

    /**
     * Must be set before rows are tapped, since onItemClicked calls it without a check.
     */
    public void setOnValueSelectedListener(OnValueSelectedListener onValueSelectedListener) {
        this.onValueSelectedListener = onValueSelectedListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // An empty anonymous holder caches no views; every bind looks the children up again with
        // findViewById.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false)) {
        };
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, final HospitalData hospitalData) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tvDocName)).setText(hospitalData.getDoctorName());
        ((TextView) view.findViewById(R.id.tvDocDesignation)).setText(hospitalData.getHospitalName());
        ((TextView) view.findViewById(R.id.tvDocAddress)).setText(hospitalData.getAddress());
        TextView tvDescription = view.findViewById(R.id.tvDescription);
        // Only a null description hides the text; an empty string keeps it visible with no text.
        tvDescription.setVisibility(hospitalData.getDescription() != null ? View.VISIBLE : View.GONE);
        tvDescription.setText(hospitalData.getDescription());
        ((TextView) view.findViewById(R.id.tvSectorTitle)).setText(hospitalData.getSectorTitle());
        ((TextView) view.findViewById(R.id.tvUtilityTitle)).setText(hospitalData.getUtilityTitle());
        ((TextView) view.findViewById(R.id.tvCategoryTitle)).setText(hospitalData.getCategoryTitle());
        ((TextView) view.findViewById(R.id.tvReviews)).setText(String.format(context.getString(R.string.reviews),
                hospitalData.getRatingCount() != null ? hospitalData.getRatingCount() : 0));
        // A null or empty rating shows zero stars; otherwise the text is parsed, so "4.5" shows
        // four and a half stars.
        RatingBar rbDoctor = view.findViewById(R.id.rbDoctor);
        rbDoctor.setRating(hospitalData.getRating() != null && !hospitalData.getRating().isEmpty() ? Float.valueOf(hospitalData.getRating()) : 0);
        // Only the exact string "Yes" shows the hours icon; "yes" or null hides it.
        view.findViewById(R.id.ivTime).setVisibility("Yes".equals(hospitalData.getIsHours()) ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind because rows are recycled, so a reused row dials
        // its current provider.
        view.findViewById(R.id.ivCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BasicActivity) context).makeCall(hospitalData.getPhoneNumber());
            }
        });
        view.findViewById(R.id.ivLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty latitude makes the tap do nothing.
                if (hospitalData.getLatitude() != null && hospitalData.getLatitude().length() > 0) {
                    Intent intent = new Intent(context, MapsActivity.class);
                    intent.putExtra("lat", Float.valueOf(hospitalData.getLatitude()));
                    intent.putExtra("long", Float.valueOf(hospitalData.getLongitude()));
                    intent.putExtra("HOSPITAL_NAME", hospitalData.getHospitalName());
                    String categoryTitle = hospitalData.getCategoryTitle();
                    // A null or empty category title falls back to the utility title for
                    // TITLE_NAME.
                    intent.putExtra("TITLE_NAME", categoryTitle != null && !categoryTitle.isEmpty() ? categoryTitle : hospitalData.getUtilityTitle());
                    intent.putExtra("address", hospitalData.getAddress());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onItemClicked(HospitalData hospitalData) {
        onValueSelectedListener.onHospitalSelected(hospitalData.getUtilityId(), hospitalData.getHospitalId(), categoryId);
    }
}
