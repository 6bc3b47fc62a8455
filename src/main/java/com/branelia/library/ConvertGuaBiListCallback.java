/*
 * Applies one page of exchange history to activity.historyList and updates the balance label from
 * the result. On success, a refresh clears the list first and new rows are appended. An empty page
 * gives an empty view on refresh or a no-more-data toast otherwise. A failed refresh shows a retry
 * view that reloads from the start.
 */
package com.branelia.library;

import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.ConvertGuabiResponse;
import com.cyrerex.lib.http.HttpCallback;

class ConvertGuaBiListCallback extends HttpCallback {

    final ConvertGuaBiActivity activity;

    final boolean refresh;

    ConvertGuaBiListCallback(ConvertGuaBiActivity activity, boolean refresh){
        this.activity = activity;
        this.refresh = refresh;
    }

    public void handleListSuccess(ConvertGuabiResponse response) {
        activity.showLoading(false);
        // Ending the refresh in both outcomes stops the list header from spinning.
        activity.listView.onRefreshComplete();
        if(response.isSuccess()){
            if(refresh) {
                // The list is cleared only after a successful reply, so old rows stay visible
                // while loading.
                activity.historyList.clear();
            }

            if(response.data != null && response.data.size() > 0){
                activity.historyList.addAll(response.data);
            }
            else if(refresh) {
                activity.constructEmptyView((AdapterView<?>)activity.listView.getRefreshableView(), "没有兑换记录", null);
            }
            else {
                activity.showToast(R.string.network_no_more_data);
            }

            // The adapter reads historyList directly, so this call is what makes the rows show the
            // change.
            activity.adapter.notifyDataSetChanged();
            // The first entry's totalmoney supplies the label. With no entries at all, the current
            // user's guaMoney is used instead.
            if (activity.historyList != null && activity.historyList.size() > 0) {
                activity.balanceLabel.setText("呱币余额：" + activity.historyList.get(0).totalmoney);
            } else {
                activity.balanceLabel.setText("呱币余额：" + AppState.getInstance().getCurrentUser().guaMoney);
            }
        }
    }

    public void handleListFailure(ConvertGuabiResponse error, Throwable e) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
        // Only a failed refresh shows the retry view. A failed load-more keeps the rows already
        // shown.
        if(refresh){
            activity.constructEmptyView((AdapterView<?>)activity.listView.getRefreshableView(), null,
                    new ConvertGuaBiRetryListener(this));
        }
    }

    @Override
    public void onFailed(Object error, Throwable e) {
        handleListFailure((ConvertGuabiResponse) error, e);
    }

    @Override
    public void onSuccess(Object response) {
        handleListSuccess((ConvertGuabiResponse) response);
    }
}
