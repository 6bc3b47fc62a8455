/*
 * Image-loader callbacks for a classify row's content cover that resize the cover view to match
 * the loaded picture. When loading starts the view gets a fixed placeholder size. On completion it
 * keeps a fixed width and scales its height to the bitmap's aspect ratio. Failure and cancellation
 * leave the view unchanged.
 */
package com.branelia.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.GyLog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CoverLoadingListener implements ImageLoadingListener {
    final LibraryClassifyAdapter adapter;
    final LibraryClassifyViewHolder holder;

    CoverLoadingListener(LibraryClassifyAdapter adapter, LibraryClassifyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        // Overwrites the MATCH_PARENT and WRAP_CONTENT passed to the constructor, giving the view
        // a fixed px_250 by px_304 box while the image loads.
        contentParams.width = (int) adapter.context.getResources().getDimension(R.dimen.px_250);
        contentParams.height = (int) adapter.context.getResources().getDimension(R.dimen.px_304);
        holder.contentImage.setLayoutParams(contentParams);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

        // A missing or recycled bitmap is only logged, so the view keeps the size set when loading
        // started.
        if (bitmap != null && !bitmap.isRecycled()) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            ViewGroup.LayoutParams contentParams = holder.contentImage.getLayoutParams();
            contentParams.width = (int) adapter.context.getResources().getDimension(R.dimen.px_250);
            // Keeps the bitmap's aspect ratio: a 500 by 800 bitmap with a width that resolves to
            // 250 pixels gives 800 * 250 / 500 = 400. Multiplying before dividing keeps integer
            // precision.
            contentParams.height = bitmapHeight * contentParams.width / bitmapWidth;
            holder.contentImage.setLayoutParams(contentParams);
            holder.contentImage.setImageBitmap(bitmap);
            holder.contentImage.setVisibility(View.VISIBLE);
        } else {
            GyLog.e("imageloader onLoadingComplete bitmap == null || bitmap.isRecycled() ");
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
