/*
 * Handles the book-list HTTP reply for BookListActivity. Either outcome hides loading and ends the
 * grid's refresh; a successful reply adds its scenes to the activity's list and redraws the
 * adapter.
 */
package com.branelia.library;

import com.branelia.network.model.NewBookResponse;
import com.cyrerex.lib.http.HttpCallback;

class BookListCallback extends HttpCallback<NewBookResponse> {
    final BookListActivity activity;

    BookListCallback(BookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(NewBookResponse response) {
        activity.showLoading(false);
        activity.gridView.onRefreshComplete();
        if (response.isSuccess()) {
            if (response.sceneList != null && response.sceneList.size() > 0) {
                // Appends rather than replaces, so items already in bookList stay; a null or empty
                // sceneList adds nothing.
                activity.bookList.addAll(response.sceneList);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(NewBookResponse response, Throwable e) {
        activity.showLoading(false);
        activity.gridView.onRefreshComplete();
    }
}
