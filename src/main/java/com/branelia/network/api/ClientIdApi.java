/*
 * Registers the current user's client id with the server through the modifyStuClientid_v2 command,
 * and does nothing when no user is logged in (user id 0 or below). The request is skipped when the
 * id is nonempty and the "getui_client" preference already holds this user's id.
 * ModifyClientIdCallback writes that preference after a successful reply.
 */
package com.branelia.network.api;

import android.text.TextUtils;

import com.branelia.AppState;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

public class ClientIdApi extends BaseApi {
    public static void modifyClientId(String clientId) {
        long userId = AppState.getInstance().getCurrentUserId();
        long registedId = SharedPreferencesUtils.getLong("getui_client", 0l);

        if(userId > 0) {
            GyLog.e("gexin ------------modifyStuClientid: "+ userId + " = " + clientId);
            // An empty clientId is never skipped, so a call that clears the id always reaches the
            // server.
            if(!TextUtils.isEmpty(clientId) && userId == registedId) {
                GyLog.e("gexin ------------modifyStuClientid: user has registed!" + userId);
                return;
            }

            HttpRequestParams params = new HttpRequestParams("modifyStuClientid_v2");
            params.put("clientid",clientId);
            post(params, new ModifyClientIdCallback(clientId, userId));
        }
    }
}
