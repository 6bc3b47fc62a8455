/*
 * Handles the military rank reply. A successful reply and its rank model are stored on the
 * fragment, the medal display is refreshed, and the dialog is shown with 3; a failure or an
 * unsuccessful reply only hides loading.
 */
package com.branelia.fragment;

import com.branelia.network.response.MilitaryRankResponse;
import com.cyrerex.lib.http.HttpCallback;

class MilitaryRankCallback2 extends HttpCallback {
    final SpeakPartFragment fragment;

    MilitaryRankCallback2(SpeakPartFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Loading is hidden before the success check, so it also clears for an unsuccessful reply.
     */
    public void onRankLoaded(MilitaryRankResponse response) {
        fragment.showLoading(false);
        if (!response.isSuccess())
            return;
        fragment.militaryRankResponse = response;
        fragment.militaryRankModel = response.militaryRankModel;
        fragment.refreshMedal();
        fragment.showMilitaryDialog(3);
    }

    public void onRankFailed(MilitaryRankResponse response, Throwable t) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object result, Throwable e) {
        onRankFailed((MilitaryRankResponse) result, e);
    }

    @Override
    public void onSuccess(Object result) {
        onRankLoaded((MilitaryRankResponse) result);
    }
}
