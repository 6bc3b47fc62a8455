/*
 * Pager adapter for the goods banner. It holds the advert list given to setAdvertList and reports
 * a count of 1 for a single advert or 10000 otherwise, so the pager can be swiped through the
 * adverts many times. Each page position is mapped back onto the list by modulo; each page
 * inflates a layout, loads the advert image and opens the advert on tap.
 */
package com.branelia.library;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.AdvertModel;
import com.branelia.network.response.AdvertListResponse;
import com.branelia.widget.GifView;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

public class GoodListAdvertAdapter extends PagerAdapter {
    final GoodListActivity activity;
    private AdvertListResponse advertResponse;
    private Context context;

    GoodListAdvertAdapter(GoodListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    final void setAdvertList(AdvertListResponse response) {
        this.advertResponse = response;
    }

    /**
     * Unlike getCount, this returns the real number of adverts, or 0 when no list is set.
     */
    public int getAdvertCount() {
        return advertResponse == null || advertResponse.list == null ? 0 : advertResponse.list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return advertResponse == null || advertResponse.list == null ? 0 :
                advertResponse.list.size() == 1 ? 1 : 10000;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions wrap around the list, e.g. 3 adverts and position 7 give index 1.
        final int index = position % advertResponse.list.size();
        AdvertModel advert = advertResponse.list.get(index);
        View layout = LayoutInflaterUtils.inflate(context, R.layout.item_top_goods);
        GifView image = (GifView) layout.findViewById(R.id.good_item_img);
        image.displayImage(advert.getAdimg());
        // If addView throws, the error is only logged, and the page is still returned with its
        // click listener.
        try {
            container.addView(layout);
        } catch (Exception e) {
            GyLog.d("adGoodsViewPager adapter inistaniateItem addView failed and throws Exception");
        }
        image.setOnClickListener(new GoodListAdvertClickListener(this,advert));
        return layout;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (View) arg1;
    }
}
