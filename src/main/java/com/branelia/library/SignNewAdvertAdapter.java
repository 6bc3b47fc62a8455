/*
 * Feeds the advert strip of SignNewActivity1. It reads the activity's adverts list on every call
 * and keeps no copy of its own, so the activity swaps the list and calls notifyDataSetChanged to
 * update the strip. Each row reuses an inflated item view and its SignNewAdvertHolder, gets
 * padding based on its place in the strip, and loads the advert image with rounded corners.
 */
package com.branelia.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class SignNewAdvertAdapter extends BaseAdapter {
    final SignNewActivity1 activity;
    private Context context;

    SignNewAdvertAdapter(SignNewActivity1 activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any advert has
        // loaded.
        return activity.adverts == null ? 0 : activity.adverts.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.adverts.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as the item id.
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SignNewAdvertHolder holder;
        // Row views are inflated once and then recycled; the holder is kept in the view's tag, so
        // later calls skip the id lookups.
        if (view == null) {
            view = LayoutInflaterUtils.inflate(context, R.layout.item_signad);
            holder = new SignNewAdvertHolder(this);
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            holder = (SignNewAdvertHolder) view.getTag();
        }

        int paddingLeft;
        int paddingRight;
        // The first row gets px_40 left and px_26 right, the last row px_0 left and px_40 right,
        // and the others px_0 left and px_26 right. With four rows, positions 0 to 2 end with
        // px_26 and position 3 with px_40. With a single row, only the first branch runs.
        if (position == 0) {
            paddingLeft = (int) activity.getResources().getDimension(R.dimen.px_40);
            paddingRight = (int) activity.getResources().getDimension(R.dimen.px_26);
        } else if (position == getCount() - 1) {
            paddingLeft = (int) activity.getResources().getDimension(R.dimen.px_0);
            paddingRight = (int) activity.getResources().getDimension(R.dimen.px_40);
        } else {
            paddingLeft = (int) activity.getResources().getDimension(R.dimen.px_0);
            paddingRight = (int) activity.getResources().getDimension(R.dimen.px_26);
        }
        // Top and bottom padding are kept from the view itself.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, view.getPaddingBottom());

        // 20.0F is passed as the corner rounding for the cover image.
        ImageProxy.displayRoundImage(holder.cover, activity.adverts.get(position).getAdimg(), 20.0F);

        return view;
    }
}
