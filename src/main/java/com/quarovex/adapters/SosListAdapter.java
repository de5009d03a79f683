/*
 * Lists SOS entries in a RecyclerView, showing each entry's title and storing the entry on both
 * the city text and the call icon. Tapping the call icon reads that entry back and asks the
 * hosting BasicActivity to call its phone number.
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
import butterknife.OnClick;

import com.quarovex.BasicActivity;
import com.quarovex.R;
import com.quarovex.mvp.model.sos.Datum;

import java.util.List;

public class SosListAdapter extends RecyclerView.Adapter {

    private List<Datum> mSosNumberList;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The context must be a BasicActivity, since call taps cast it to one.
     */
    public SosListAdapter(Context mContext, List<Datum> mSosNumberList) {
        this.mSosNumberList = mSosNumberList;
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_sos, parent, false);
        RecyclerView.ViewHolder vh = new SosViewHolder(v);
        return vh;
    }

    /**
     * The same entry object is set as the tag on both views, so either click handler can read it
     * without knowing the position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((SosViewHolder) holder).tvCity.setText(mSosNumberList.get(position).getTitle());
        ((SosViewHolder) holder).tvCity.setTag(mSosNumberList.get(position));
        ((SosViewHolder) holder).ivCall.setTag(mSosNumberList.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return mSosNumberList.size();
    }

    class SosViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCity)
        TextView tvCity;
        @BindView(R.id.ivCall)
        ImageView ivCall;

        SosViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.tvCity)
        void onItemClicked(View v) {
            Datum mSosNumber = (Datum) v.getTag();
        }

        @OnClick(R.id.ivCall)
        void onCallItemClicked(View view) {
            // The tag is the entry from this row's latest bind, so a recycled row calls the number
            // of its current entry.
            Datum mSosNumber = (Datum) view.getTag();

            BasicActivity activity = (BasicActivity) mContext;
            activity.makeCall(mSosNumber.getPhoneNumber());
        }
    }
}
