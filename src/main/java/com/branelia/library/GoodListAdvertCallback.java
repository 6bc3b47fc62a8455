/*
 * HTTP callback for the banner adverts: a successful response with adverts shows the banner pager
 * and hands the list to its adapter, and a successful empty or null list hides the pager. Failures
 * and unsuccessful responses leave the banner as it was.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.response.AdvertListResponse;
import com.cyrerex.lib.http.HttpCallback;

class GoodListAdvertCallback extends HttpCallback {
    final GoodListActivity activity;

    GoodListAdvertCallback(GoodListActivity activity) {
        this.activity = activity;
    }

    public void onAdvertLoaded(AdvertListResponse response) {
        if (response.isSuccess()) {
            if (response.list == null || response.list.size() == 0) {
                activity.bannerPager.setVisibility(View.GONE);
            } else {
                activity.bannerPager.setVisibility(View.VISIBLE);
                // The list is set before notifyDataSetChanged, so the pager recounts its pages
                // from the new adverts.
                activity.bannerAdapter.setAdvertList(response);
                activity.bannerAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onAdvertFailed(AdvertListResponse response, Throwable t) {
        // DO NOTHING
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onAdvertFailed((AdvertListResponse) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onAdvertLoaded((AdvertListResponse) o);
    }
}
