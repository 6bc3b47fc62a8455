/*
 * Receives the reply to deleting collected stories and takes the activity out of edit mode. Both
 * outcomes hide the loading indicator first. Only a reply whose isSuccess is true restores the
 * manage icon, hides select-all, clears editMode, redraws the grid and reloads the first page.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class CollectStoryDeleteCallback extends HttpCallback {

    final CollectStoryActivity activity;

    CollectStoryDeleteCallback(CollectStoryActivity activity){
        this.activity = activity;
    }

    public void handleDeleteSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        // A reply that arrives but reports failure shows the same toast as a network failure.
        if(response.isSuccess()){
            activity.editButton.setImageResource(R.drawable.collect_story_manager);
            activity.selectAllButton.setVisibility(View.GONE);
            activity.editMode = false;
            // Redrawing before the reload drops the selection marks at once, since bindItem reads
            // editMode.
            activity.adapter.notifyDataSetChanged();
            activity.loadStories(true);
        }
        else {
            activity.showToast("删除失败");
        }
    }

    public void handleDeleteFailure(GyBaseResponse error, Throwable e) {
        activity.showLoading(false);
        activity.showToast("删除失败");
    }

    @Override
    public void onFailed(Object error, Throwable e) {
        // The error object is cast to the base response type before handling.
        handleDeleteFailure((GyBaseResponse) error, e);
    }

    @Override
    public void onSuccess(Object response) {
        handleDeleteSuccess((GyBaseResponse) response);
    }
}
