/*
 * Applies the class list returned by the server to LibraryChooseActivity, replacing classModels,
 * handing it to the adapter and, at stage 2, refreshing the level image and scrolling to the
 * current type. Failure only hides the loading indicator, so the screen keeps its previous list.
 */
package com.branelia.library;

import com.branelia.network.response.LibiaryClassResponse;
import com.cyrerex.lib.http.HttpCallback;

class ClassListCallback2 extends HttpCallback {
    final LibraryChooseActivity activity;

    ClassListCallback2(LibraryChooseActivity activity) {
        this.activity = activity;
    }

    public void onClassesLoaded(LibiaryClassResponse res) {
        activity.showLoading(false);
        if (res.isSuccess()) {
            if (activity.classModels != null && activity.classModels.size() > 0) {
                activity.classModels.clear();
            }
            // classModels must already exist, since addAll runs whether or not the clear above
            // ran.
            activity.classModels.addAll(res.classModels);
            activity.adapter.setItems(activity.classModels);

            // The index is computed for every stage but only used at stage 2.
            int findTypePos = activity.findTypeIndex();
            if (activity.stage == 2) {
                activity.updateLevelImage();
                activity.classListView.scrollToPosition(findTypePos);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    ;

    public void onClassesFailed(LibiaryClassResponse res, Throwable e) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable error) {
        onClassesFailed((LibiaryClassResponse) response, error);
    }

    @Override
    public void onSuccess(Object response) {
        onClassesLoaded((LibiaryClassResponse) response);
    }
}
