/*
 * Loads the list of top students into the fragment. A successful reply clears childrenList first
 * when refresh is true, appends any returned children, and notifies the adapter; a failure or an
 * unsuccessful reply only hides loading.
 */
package com.branelia.fragment;

import com.branelia.network.response.TopStudentResponse;
import com.cyrerex.lib.http.HttpCallback;

class TopStudentCallback2 extends HttpCallback {
    final SpeakFinishFragnmet1 fragment;
    final boolean refresh;

    TopStudentCallback2(SpeakFinishFragnmet1 fragment, boolean refresh) {
        super();
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public void onTopStudentsLoaded(TopStudentResponse response) {
        fragment.showLoading(false);
        if (!response.isSuccess()) {
            return;
        }
        // With refresh false, returned children are appended to the existing entries; for example,
        // 10 shown plus 10 returned gives 20 rows.
        if (refresh) {
            fragment.childrenList.clear();
        }
        if (response.childrenModels != null && response.childrenModels.size() > 0) {
            fragment.childrenList.addAll(response.childrenModels);
        }
        // The adapter is notified even when no children came back, which still matters after a
        // refresh has emptied the list.
        fragment.childrenAdapter.notifyDataSetChanged();
    }

    public void onTopStudentsFailed(TopStudentResponse response, Throwable t) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object result, Throwable e) {
        onTopStudentsFailed((TopStudentResponse) result, e);
    }

    @Override
    public void onSuccess(Object result) {
        onTopStudentsLoaded((TopStudentResponse) result);
    }
}
