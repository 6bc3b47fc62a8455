/*
 * Handles the reply to a selection submit from the search page. A successful response hides the
 * keyboard, calls finishSelection, closes the page with -1 and dispatches true to SearchDoneEvent
 * listeners. A transport failure also closes the page but dispatches nothing. A response that
 * arrives but is not successful only hides the loading indicator and leaves the page open.
 */
package com.branelia.fragment;

import com.branelia.event.EventDispatcher;
import com.branelia.event.SearchDoneEvent;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.utility.KeyboardUtils;
import com.cyrerex.lib.http.HttpCallback;

class SearchSubmitCallback extends HttpCallback {
    final ListenSearchFragment fragment;

    SearchSubmitCallback(ListenSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void handleSuccess(GyBaseResponse response) {
        // Loading is hidden on every success callback, including an unsuccessful result, so the
        // spinner never stays up.
        this.fragment.showLoading(false);
        if (response.isSuccess()) {
            KeyboardUtils.hideKeyboard(this.fragment.getActivity());
            this.fragment.finishSelection();
            this.fragment.closeSelf(-1);
            // The event is dispatched after the page closes, so listeners react once the search
            // page has been dismissed.
            EventDispatcher.dispatch(SearchDoneEvent.class, Boolean.valueOf(true));
        }
    }

    /**
     * Failure closes the page without calling finishSelection or notifying SearchDoneEvent
     * listeners.
     */
    public void handleFailure(GyBaseResponse response, Throwable failure) {
        this.fragment.showLoading(false);
        KeyboardUtils.hideKeyboard(this.fragment.getActivity());
        this.fragment.closeSelf(-1);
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
