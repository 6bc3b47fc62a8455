/*
 * Click handler on LibiaryActivity that opens the activity's groupPurchase value in
 * WebPageActivity, or shows a fixed toast when the value is null or empty, and then reports an
 * analytics action.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

import com.branelia.activity.WebPageActivity;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class GroupPurchaseClickListener implements View.OnClickListener {

    final LibiaryActivity activity;

    GroupPurchaseClickListener(LibiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The value is read from the activity field, not from shared preferences as in the
        // all-story handler.
        if (!TextUtils.isEmpty(activity.groupPurchase)) {
            WebPageActivity.start(activity, "", activity.groupPurchase);
        } else {
            activity.showToast("暂时停售");
        }
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam157);
    }
}
