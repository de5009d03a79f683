/*
 * Feeds a ViewPager with one page per scheme item. Each page is inflated from item_schema and
 * shows a title, a description and an optional image loaded by Picasso. The inflated page itself
 * is the key returned by instantiateItem, which is why isViewFromObject compares by identity and
 * destroyItem removes the object directly. Tapping a page's image opens it larger in a dialog
 * through showImage.
 */
package com.quarovex.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarovex.R;
import com.quarovex.mvp.model.schemes.Datum;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {
    private static final String TAG = CustomPagerAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<Datum> mDatumList;


    public CustomPagerAdapter(Context context, List<Datum> data) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDatumList = data;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so a changed list needs notifyDataSetChanged before the
        // pager sees the new count.
        return mDatumList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.item_schema, container, false);

        TextView tvDescription = itemView.findViewById(R.id.tvDescription);
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        ImageView ivSchema = itemView.findViewById(R.id.ivSchemaImage);

        Datum mDatum = mDatumList.get(position);
        Log.e(TAG, "" + mDatum.getDescription());
        tvDescription.setText(mDatum.getDescription());
        tvTitle.setText(mDatum.getTitle());
        // The item is stored on the image view, so the click listener reads the item of its own
        // page rather than depending on a position.
        ivSchema.setTag(mDatum);

        // An item whose image URL is null or empty leaves the image view unloaded.
        if (mDatum.getImage() != null && !mDatum.getImage().equalsIgnoreCase("")) {
            Picasso.with(mContext).load(mDatum.getImage()).into(ivSchema);
        }

        container.addView(itemView);

        ivSchema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Datum mDatum = (Datum) v.getTag();
                // As with loading, an item without an image URL has nothing to show larger.
                if (mDatum.getImage() != null && !mDatum.getImage().equalsIgnoreCase("")) {
                    showImage(mDatum.getImage());
                }
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast relies on the root of item_schema being a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    /**
     * Builds a new dialog on each call and loads the URL into it. The transparent window
     * background leaves no default dialog background behind the image.
     */
    public void showImage(String url) {
        Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.layout_dialog_image);
        ImageView ivPopup = dialog.findViewById(R.id.ivPopup);

        Picasso.with(mContext).load(url).into(ivPopup);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }


}
