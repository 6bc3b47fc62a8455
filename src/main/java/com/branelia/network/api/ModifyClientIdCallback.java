/*
 * Handles the reply to a client id update. On success with a nonempty client id, it stores the
 * requesting user's id under "getui_client", which ClientIdApi.modifyClientId checks to skip
 * repeat registrations. An empty id is only logged. Failures go to onModifyFailed, which does
 * nothing.
 */
package com.branelia.network.api;

import android.text.TextUtils;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

final class ModifyClientIdCallback extends HttpCallback<GyBaseResponse> {
    final String clientId;
    /**
     * Captured when the request is built, so the stored value is the user who sent it, even if the
     * current user changes before the reply.
     */
    final long userId;

    ModifyClientIdCallback(String clientId, long userId) {
        this.clientId = clientId;
        this.userId = userId;
    }

    public void onModifyRegistered(GyBaseResponse response) {
        if(!TextUtils.isEmpty(clientId)) {
            SharedPreferencesUtils.putLong("getui_client", userId);
            GyLog.e("gexin ------------modifyStuClientid: user registed!" + userId);
        } else {
            GyLog.e("gexin ------------modifyStuClientid: user unregisted!" + userId);
        }
    }

    public void onModifyFailed(GyBaseResponse response, Throwable t) {
    }

    @Override
    public void onFailed(GyBaseResponse response, Throwable t) {
        this.onModifyFailed(response, t);
    }

    @Override
    public void onSuccess(GyBaseResponse response) {
        this.onModifyRegistered(response);
    }
}
