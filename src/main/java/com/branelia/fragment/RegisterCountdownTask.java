/*
 * Updates the get-code button once a second for sixty seconds after a code was sent, then restores
 * its text and colour and re-enables it.
 */
package com.branelia.fragment;

import android.annotation.TargetApi;

import com.branelia.channelmobileteacher.R;

/**
 * 重新获取验证码 倒计时任务 RegisterCountdownTask
 */
class RegisterCountdownTask implements Runnable {

    final RegisterFragment fragment;

    RegisterCountdownTask(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @TargetApi(11)
    @Override
    public void run() {
        // When countdownStopped is set, the task neither touches the button nor reposts itself,
        // which ends the loop.
        if (!fragment.countdownStopped) {
            // Remaining seconds come from wall-clock time, so a late tick doesn't drift: a code
            // sent 12.4 s ago gives 60 - 12 = 48.
            int countdown = 60 - ((int) ((System.currentTimeMillis() - fragment.vercodeSendTime) / 1000));
            if (countdown > 0) {
                fragment.vercodeButton.setText(fragment.getActivity().getString(
                        R.string.reget_vercode)
                        + String.valueOf(countdown));
                fragment.getHandler().postDelayed(fragment.countdownRunnable, 1000);
            } else {
                fragment.vercodeButton.setText(fragment.getActivity().getString(
                        R.string.reget_vercode));
                fragment.vercodeButton.setEnabled(true);
                fragment.vercodeButton.setTextColor(fragment.getResources().getColor(R.color.get_vercode_text_color));
            }
        }
    }
}
