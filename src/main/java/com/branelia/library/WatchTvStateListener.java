/*
 * Game finish event listener that passes the Boolean it receives to the activity's toggleControls;
 * a null value throws NullPointerException on unboxing.
 */
package com.branelia.library;

import com.branelia.event.GameFinishEvent;

class WatchTvStateListener implements GameFinishEvent {
    final WatchTvActivity activity;

    WatchTvStateListener(WatchTvActivity watchtvactivity) {
        this.activity = watchtvactivity;
    }

    public void applyState(Boolean boolean1) {
        activity.toggleControls(boolean1.booleanValue());
    }

    @Override
    public void notify(Object o) {
        applyState((Boolean) o);
    }

}
