/*
 * Receives the scene-list HTTP result for BookListActivity. onSuccess and onFailed cast the
 * response object and hand it to applySceneList or handleSceneListFailure, and both hide the
 * loading indicator. A successful response with a non-empty sceneList replaces the activity's
 * bookList in place and refreshes its adapter. A failure, or a null or empty list, leaves the old
 * list on screen.
 */
package com.branelia.library;

import com.branelia.network.response.HDSceneListResponse;
import com.cyrerex.lib.http.HttpCallback;

class BookListCallback2 extends HttpCallback {
    final BookListActivity activity;

    BookListCallback2(BookListActivity booklistactivity) {
        this.activity = booklistactivity;
    }

    public void applySceneList(HDSceneListResponse hdscenelistresponse) {
        activity.showLoading(false);
        if (hdscenelistresponse.isSuccess()) {
            if (hdscenelistresponse.sceneList == null || hdscenelistresponse.sceneList.size() <= 0) {
                return;
            }
            activity.bookList.clear();
            activity.bookList.addAll(hdscenelistresponse.sceneList);
            activity.adapter.notifyDataSetChanged();
        } else {
            return;
        }
    }

    public void handleSceneListFailure(HDSceneListResponse hdscenelistresponse, Throwable throwable) {
        activity.showLoading(false);
    }

    public void onFailed(Object obj, Throwable throwable) {
        handleSceneListFailure((HDSceneListResponse) obj, throwable);
    }

    public void onSuccess(Object obj) {
        applySceneList((HDSceneListResponse) obj);
    }
}
