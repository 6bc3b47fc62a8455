/*
 * Reacts to a flag event. When the main activity is the tracked current activity, it forces a home
 * refresh now; otherwise it sets pendingSceneRefresh.
 */
package com.branelia.library;

import com.branelia.event.BooleanEventListener;
import com.branelia.utility.ActivityTracker;

class MainFlagCallback implements BooleanEventListener {
    final MainActivity activity;

    MainFlagCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void handleFlagUpdate(Boolean data) {
        if (this.activity == ActivityTracker.getInstance().getCurrentActivity()) {
            MainActivity.refreshHome(this.activity, true);
        } else {
            this.activity.pendingSceneRefresh = true;
        }
    }

    @Override
    public void notify(Object data) {
        // Payloads of any other type fail the Boolean cast. The flag's value does not change what
        // happens.
        handleFlagUpdate((Boolean) data);
    }
}
