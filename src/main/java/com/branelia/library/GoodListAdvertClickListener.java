/*
 * Tap handler for one banner page that opens its bound advert through
 * AdvertH5Activity.openAdvertEntry, using the adapter's activity as the starting context.
 */
package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.activity.AdvertH5Activity;
import com.branelia.network.model.AdvertModel;

class GoodListAdvertClickListener implements OnClickListener {

    final GoodListAdvertAdapter adapter;
    final AdvertModel advert;

    GoodListAdvertClickListener(GoodListAdvertAdapter adapter, AdvertModel advert) {
        this.adapter = adapter;
        this.advert = advert;
    }

    @Override
    public void onClick(View v) {
        AdvertH5Activity.openAdvertEntry(adapter.activity, advert);
    }
}
