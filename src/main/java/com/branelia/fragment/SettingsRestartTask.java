/*
 * Starts NewMainActivity through the settings fragment's parent activity, reached through the
 * version touch listener that posted this task.
 */
package com.branelia.fragment;

import com.branelia.library.NewMainActivity;

/**
 * 重启 Task SettingsRestartTask
 */
class SettingsRestartTask implements Runnable {

    final SettingsVersionTouchListener listener;

    SettingsRestartTask(SettingsVersionTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.getParentActivity().startActivity(NewMainActivity.class);
    }
}
