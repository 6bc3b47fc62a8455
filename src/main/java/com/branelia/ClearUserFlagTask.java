/*
 * Posted by AppState.restorePreviousUser to the main handler, so ResultCallback listeners receive
 * false after the restore is saved.
 */
package com.branelia;

import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;

class ClearUserFlagTask implements Runnable {
    final AppState owner;

    ClearUserFlagTask(final AppState owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        EventBus.post(ResultCallback.class, false);
    }
}
