/*
 * Handles the recommended-children HTTP result for RecommendChilerenActivity. onSuccess and
 * onFailed cast the response and delegate to applyChildList or handleChildListFailure, and both
 * paths hide the loading indicator first. A successful, non-empty list clears and refills three
 * activity lists, shows the grid and the more-children view, and refreshes childAdapter. An empty
 * list shows the hint text and hides the grid, and so does a failed request.
 */
package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.ChildInviteListResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.GyLog;

class ChildInviteListCallback extends HttpCallback {
    final RecommendChilerenActivity activity;

    ChildInviteListCallback(RecommendChilerenActivity recommendchilerenactivity) {
        this.activity = recommendchilerenactivity;
    }

    public void applyChildList(ChildInviteListResponse childinvitelistresponse) {
        activity.showLoading(false);
        // An unsuccessful response returns and leaves the views as they were, while a failed
        // request shows the hint.
        if (!childinvitelistresponse.isSuccess()) {
            return;
        }

        if (childinvitelistresponse.list != null && childinvitelistresponse.list.size() > 0) {
            GyLog.e("推荐孩子列表---------", (new StringBuilder())
                    .append(childinvitelistresponse.list.size()).toString());
            // All three lists are cleared before refilling, so a repeated response replaces the
            // old children rather than appending to them.
            activity.childListActivities.clear();
            activity.childList.clear();
            activity.allChildren.clear();
            activity.hintText.setVisibility(View.GONE);
            activity.childGrid.setVisibility(View.VISIBLE);
            activity.moreChildrenText.setVisibility(View.VISIBLE);
            // the grid shows at most eight children, one row is shrunk to fit four
            if (childinvitelistresponse.list.size() <= 8) {
                activity.childList.addAll(childinvitelistresponse.list);
                if (childinvitelistresponse.list.size() <= 4) {
                    android.view.ViewGroup.LayoutParams layoutparams = activity.pageLayout.getLayoutParams();
                    layoutparams.height = (int) activity.getResources().getDimension(R.dimen.px_180);
                    activity.pageLayout.setLayoutParams(layoutparams);
                }
            } else {
                // childList feeds the grid and gets only the first eight: 11 children give 8
                // cells. allChildren, filled below in both branches, gets all 11 for the full list
                // screen.
                activity.childList.addAll(childinvitelistresponse.list.subList(0, 8));
            }
            activity.allChildren.addAll(childinvitelistresponse.list);
            activity.childAdapter.notifyDataSetChanged();
        } else {
            activity.hintText.setVisibility(View.VISIBLE);
            activity.childGrid.setVisibility(View.GONE);
            activity.moreChildrenText.setVisibility(View.GONE);
        }
        return;
    }

    public void handleChildListFailure(ChildInviteListResponse childinvitelistresponse, Throwable throwable) {
        activity.showLoading(false);
        activity.hintText.setVisibility(View.VISIBLE);
        activity.childGrid.setVisibility(View.GONE);

    }

    public void onFailed(Object obj, Throwable throwable) {
        handleChildListFailure((ChildInviteListResponse) obj, throwable);
    }

    public void onSuccess(Object obj) {
        applyChildList((ChildInviteListResponse) obj);
    }
}
