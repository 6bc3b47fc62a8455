/*
 * Forwards a click to handleAdClick with the ad captured at construction, so each view stays tied
 * to its own SignAdInfoModel.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.SignAdInfoModel;

class SignAdInfoListener implements View.OnClickListener {
    final SignNewActivity activity;
    final SignAdInfoModel adInfo;

    SignAdInfoListener(SignNewActivity activity, SignAdInfoModel adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View view) {
        activity.handleAdClick(adInfo);
    }
}
