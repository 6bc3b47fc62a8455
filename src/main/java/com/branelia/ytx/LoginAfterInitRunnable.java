package com.branelia.ytx;

import com.branelia.AppState;
import com.branelia.network.model.HDUserModel;

/**
 * After init, logs in to the call service with the current user's id as the call account.
 */
class LoginAfterInitRunnable implements Runnable {
    final InitThenLoginListener initListener;

    LoginAfterInitRunnable(InitThenLoginListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void run() {
        HDUserModel user = AppState.getInstance().getCurrentUser();
        initListener.ytxManager.login(initListener.applicationContext, user == null ? null : String.valueOf(user.userId), null, initListener.listener);
    }
}
