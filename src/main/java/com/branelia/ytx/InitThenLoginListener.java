/*
 * Bridges init to login. YtxManager.init reports here. A failure reaches the login listener as
 * false, and a success is passed to LoginAfterInitRunnable on BackgroundExecutor along with this
 * object's manager, login listener and context.
 */
package com.branelia.ytx;

import android.content.Context;

import com.branelia.network.task.BackgroundExecutor;

class InitThenLoginListener implements YtxManager.OnVideoCallInitListener {
    final YtxManager ytxManager;
    final YtxManager.OnVideoCallLoginListener listener;
    final Context applicationContext;

    InitThenLoginListener(YtxManager manager, YtxManager.OnVideoCallLoginListener loginListener, Context context) {
        this.ytxManager = manager;
        this.listener = loginListener;
        this.applicationContext = context;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            if (this.listener != null) {
                this.listener.onResult(false);
            }
        }
        else {
            BackgroundExecutor.execute(new LoginAfterInitRunnable(this));
            return;
        }
    }
}
