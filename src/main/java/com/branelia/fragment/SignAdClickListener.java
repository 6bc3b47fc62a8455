/*
 * Opens the Android link of the ad at this listener's fixed position in signAds with an
 * ACTION_VIEW intent, then reports a stats action.
 */
package com.branelia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.network.model.SignAdmodel;

/**
 * 广告项 点击监听器 SignAdClickListener
 */
class SignAdClickListener implements View.OnClickListener {

    final SignFragment fragment;
    final int position;

    SignAdClickListener(SignFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so it must still be a valid index in
        // signAds at click time.
        Uri uri = Uri
                .parse(fragment.signAds.get(position).androidHref);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam69);
    }
}
