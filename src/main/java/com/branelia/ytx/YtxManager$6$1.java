package com.branelia.ytx;

import com.branelia.AppState;
import com.branelia.network.model.HDUserModel;

/**
 * After init, logs in to the call service with the current user's id as the call account.
 */
class YtxManager$6$1 implements Runnable {
    final YtxManager$6 step;

    YtxManager$6$1(YtxManager$6 step) {
        this.step = step;
    }

    @Override
    public void run() {
        HDUserModel user = AppState.getInstance().getCurrentUser();
        step.ytxManager.login(step.applicationContext, user == null ? null : String.valueOf(user.userId), null, step.listener);
    }
}
