/*
 * Reports the tap to StatsReporter. When checkPhone gives a non-empty number, it then shows the
 * loading state and asks VerifyCodeApi to send a code, with VerifyCodeCallback handling the reply.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.network.api.VerifyCodeApi;

class GetVerifyCodeListener implements View.OnClickListener {
    final RegisterActivity activity;

    GetVerifyCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam18);

        if (!TextUtils.isEmpty(activity.checkPhone())) {
            activity.showLoading(true);
            VerifyCodeApi.sendVercode(activity.checkPhone(), "9", new VerifyCodeCallback(this));
        }
    }
}
