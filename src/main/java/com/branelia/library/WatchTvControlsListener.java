/*
 * Event listener that switches the back button and the watch, speak, play and listen tabs on or
 * off together. notify expects a Boolean and sets both enabled and clickable on each control from
 * it.
 */
package com.branelia.library;

import com.branelia.event.EnableListener;

class WatchTvControlsListener implements EnableListener{
    final WatchTvActivity activity;

    WatchTvControlsListener(WatchTvActivity activity) {
        this.activity = activity;
    }

    public void setControlsEnabled(Boolean flag) {
        activity.backButton.setEnabled(flag);
        activity.backButton.setClickable(flag);
        activity.watchTab.setEnabled(flag);
        activity.watchTab.setClickable(flag);
        activity.speakTab.setEnabled(flag);
        activity.speakTab.setClickable(flag);
        activity.playTab.setEnabled(flag);
        activity.playTab.setClickable(flag);
        activity.listenTab.setEnabled(flag);
        activity.listenTab.setClickable(flag);
    }

    @Override
    public void notify(Object o) {
        // A non-Boolean argument throws ClassCastException, and a null one throws
        // NullPointerException when it is unboxed for setEnabled.
        setControlsEnabled((Boolean) o);
    }
}
