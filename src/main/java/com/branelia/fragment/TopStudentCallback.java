/*
 * Loads the top students into SpeakFinishFragment2's topChildren and refreshes the grid adapter. A
 * refresh request clears the list first, while other requests append to it. A failure only hides
 * loading.
 */
package com.branelia.fragment;

import com.branelia.network.response.TopStudentResponse;
import com.cyrerex.lib.http.HttpCallback;

class TopStudentCallback extends HttpCallback {

    final SpeakFinishFragment2 fragment;
    final boolean refresh;

    TopStudentCallback(SpeakFinishFragment2 fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public void handleResponse(TopStudentResponse response) {
        fragment.showLoading(false);
        if(response.isSuccess()) {
            if(refresh) {
                fragment.topChildren.clear();
            }
            // A null or empty result adds nothing, but the adapter is still notified, so a refresh
            // that returns nothing shows an empty grid.
            if(response.childrenModels != null && response.childrenModels.size() > 0) {
                fragment.topChildren.addAll(response.childrenModels);
            }
            fragment.childrenAdapter.notifyDataSetChanged();
        }
    }

    public void handleError(TopStudentResponse response, Throwable e) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable e) {
        handleError((TopStudentResponse) response, e);
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((TopStudentResponse) response);
    }
}
