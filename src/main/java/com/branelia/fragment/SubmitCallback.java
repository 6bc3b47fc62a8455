/*
 * HTTP callback for a submit from the search result fragment; it carries the value to broadcast
 * afterwards. On success it hides the keyboard, lets the fragment finish its work, closes it with
 * RESULT_OK, then posts a search-done flag and the pending value as two events. On failure it also
 * hides the keyboard and closes with RESULT_OK, but posts no events.
 */
package com.branelia.fragment;

import android.app.Activity;

import com.branelia.event.EventBus;
import com.branelia.event.SearchDoneEvent;
import com.branelia.event.SearchTextListenerEvent;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.utility.KeyboardUtils;
import com.cyrerex.lib.http.HttpCallback;

class SubmitCallback extends HttpCallback {
    final ListenSearchResultFragment fragment;
    final String pendingValue;

    SubmitCallback(ListenSearchResultFragment fragment, String pendingValue) {
        this.fragment = fragment;
        this.pendingValue = pendingValue;
    }

    public void handleSuccess(GyBaseResponse response) {
        fragment.showLoading(false);
        // A reply not marked successful only hides the loading indicator, and the fragment stays
        // open.
        if (response.isSuccess()) {
            KeyboardUtils.hideSoftInput(fragment.getActivity()); // 隐藏输入法

            fragment.onSubmitSuccess();

            fragment.closeSelf(Activity.RESULT_OK);

            // The events are posted after closeSelf, so subscribers run after the fragment has
            // been asked to close.
            EventBus.post(SearchDoneEvent.class, true);

            EventBus.post(SearchTextListenerEvent.class,
                    pendingValue);
        }
    }

    public void handleFailure(GyBaseResponse response, Throwable error) {
        fragment.showLoading(false);
        KeyboardUtils.hideSoftInput(fragment.getActivity()); // 隐藏输入法

        fragment.closeSelf(Activity.RESULT_OK);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((GyBaseResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((GyBaseResponse) o);
    }
}
