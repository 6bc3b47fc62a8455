/*
 * Boolean event listener that forces a home refresh on the main activity for every notification,
 * whatever the flag value. Payloads of any other type fail the cast.
 */
package com.branelia.library;

import com.branelia.event.BooleanCallbackListener;

class MainRefreshCallback implements BooleanCallbackListener {
    final MainActivity activity;

    MainRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void handleRefreshFlag(Boolean data) {
        MainActivity.refreshHome(this.activity, true);
    }

    @Override
    public void notify(Object data) {
        handleRefreshFlag((Boolean) data);
    }
}
