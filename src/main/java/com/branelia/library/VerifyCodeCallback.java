/*
 * Starts the resend countdown once a code has been sent. Every reply clears the loading state, and
 * a successful one disables and grays the button and starts the activity's pendingTask.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class VerifyCodeCallback extends HttpCallback {
    final GetVerifyCodeListener owner;

    VerifyCodeCallback(GetVerifyCodeListener owner) {
        this.owner = owner;
    }

    public void onVerifyCodeSuccess(GyBaseResponse response) {
        owner.activity.showLoading(false);
        if (!response.isSuccess()) {
            return;
        }
        // lastSendTime is stamped before the task is posted because the countdown measures its 60
        // seconds from it. Posting with a delay of 0 shows the first value on the handler's next
        // pass.
        owner.activity.lastSendTime = System.currentTimeMillis();
        owner.activity.getVercodeButton.setEnabled(false);
        owner.activity.getVercodeButton.setTextColor(owner.activity.getResources().getColor(R.color.gray));
        owner.activity.getHandler().postDelayed(owner.activity.pendingTask, 0);
    }

    public void onVerifyCodeFailure(GyBaseResponse response, Throwable t) {
        owner.activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onVerifyCodeFailure((GyBaseResponse) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onVerifyCodeSuccess((GyBaseResponse) o);
    }
}
