/*
 * Both outcomes hide the loading indicator and end the grid's refresh animation. A failed request
 * leaves activity.stories as it was.
 */
package com.branelia.library;


import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.CollectStoryResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * Loads a page of collected stories. With refresh true it replaces stories; with false it
 * appends.
 */
class CollectStoryLoadCallback extends HttpCallback {

    final boolean refresh;

    final CollectStoryActivity activity;

    CollectStoryLoadCallback(CollectStoryActivity activity, boolean refresh){
        this.activity = activity;
        this.refresh = refresh;
    }

    public void handleLoadSuccess(CollectStoryResponse response) {
        activity.showLoading(false);
        // This must run on success and on failure alike, or the pull-to-refresh header keeps
        // spinning.
        activity.gridView.onRefreshComplete();
        // A reply that reports failure changes nothing beyond the two calls above.
        if(response.isSuccess()){
            if(refresh) {
                // Clearing only once the reply is here keeps the old items on screen while the
                // request is in flight.
                activity.stories.clear();
            }

            // A null or empty page shows the empty view on a refresh and a no-more-data toast on a
            // load-more. In both cases the list keeps what it already had.
            if(response.scenelist != null && response.scenelist.size() > 0){
                activity.stories.addAll(response.scenelist);
            }
            else if(refresh) {
                activity.constructEmptyView(activity.gridView.getRefreshableView(), "没有收藏", null);
            }
            else {
                activity.showToast(R.string.network_no_more_data);
            }

            // The adapter reads stories directly, so this call is what makes the grid show the
            // change.
            activity.adapter.notifyDataSetChanged();
        }
    }

    public void handleLoadFailure(CollectStoryResponse error, Throwable e) {
        activity.showLoading(false);
        activity.gridView.onRefreshComplete();
    }

    @Override
    public void onFailed(Object error, Throwable e) {
        handleLoadFailure((CollectStoryResponse) error, e);
    }

    @Override
    public void onSuccess(Object response) {
        handleLoadSuccess((CollectStoryResponse) response);
    }
}
