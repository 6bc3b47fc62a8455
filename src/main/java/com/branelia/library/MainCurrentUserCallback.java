/*
 * Reacts to a current-user check. If the main activity is the tracked current activity, it updates
 * the fragment state at once; otherwise it only sets pendingUserRefresh.
 */
package com.branelia.library;

import com.branelia.event.ResultCallback;
import com.branelia.utility.ActivityTracker;

class MainCurrentUserCallback implements ResultCallback {
    final MainActivity activity;

    MainCurrentUserCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void handleCurrentUserCheck(Boolean data) {
        if (this.activity == ActivityTracker.getInstance().getCurrentActivity()) {
            this.activity.updateFragmentState();
        } else {
            this.activity.pendingUserRefresh = true;
        }
    }

    @Override
    public void notify(Object data) {
        // The payload must be a Boolean or null, or the cast throws. The value itself does not
        // affect the outcome.
        handleCurrentUserCheck((Boolean) data);
    }
}
