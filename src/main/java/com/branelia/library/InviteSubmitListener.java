/*
 * Submits the typed invite ID. The trimmed text is saved in showId, even when the request is then
 * refused. If the pending flag from InviteIdTextWatcher is set, loading is shown and
 * loadInviteInfo(false) is called; otherwise a toast is shown and nothing is requested.
 */
package com.branelia.library;

import android.view.View;

import com.cyrerex.lib.utils.ToastUtils;

class InviteSubmitListener implements android.view.View.OnClickListener {
    final RecommendChilerenActivity activity;

    InviteSubmitListener(RecommendChilerenActivity recommendchilerenactivity) {
        this.activity = recommendchilerenactivity;
    }

    public void onClick(View view) {
        activity.showId = activity.childIdInput.getText().toString().trim();
        if (activity.pending) {
            activity.showLoading(true);
            activity.loadInviteInfo(false);
        } else {
            String message = "请输入正确ID";
            ToastUtils.showToast(activity, message);
        }
    }
}
