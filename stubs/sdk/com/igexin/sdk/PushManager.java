/*
 * Stand-in for the Getui (igexin) push SDK (push service, not available here). Initializing and
 * turning push on reach no server; pushes and the client id reach the app only as the broadcasts
 * (action com.igexin.sdk.action.PUSH) that its GexinPushReceiver handles.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }

    public void turnOnPush(Context context) {
    }
}
