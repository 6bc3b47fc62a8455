/*
 * Click handler that reads a groupPurchase string from shared preferences and opens it in
 * WebPageActivity, or shows a fixed toast when none is stored; an analytics action is reported
 * after either branch.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

import com.branelia.activity.WebPageActivity;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class AllStoryGroupPurchaseClickListener implements View.OnClickListener {

    final LibiaryAllStoryActivity activity;

    AllStoryGroupPurchaseClickListener(LibiaryAllStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The default is null, so a missing key and an empty value both reach the toast branch
        // through TextUtils.isEmpty.
        String groupPurchase = SharedPreferencesUtils.getString("groupPurchase", null);
        if (!TextUtils.isEmpty(groupPurchase)) {
            WebPageActivity.start(activity, "", groupPurchase);
        } else {
            activity.showToast("暂时停售");
        }

        // Runs after both the page and the toast branch.
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam157);
    }
}
