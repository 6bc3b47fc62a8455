/*
 * Handles the invite-lookup HTTP result for RecommendChilerenActivity. onSuccess and onFailed cast
 * the response and delegate, and both hide the loading indicator. A successful response is stored
 * as the activity's inviteModel. Depending on applyDirectly, it is then either shown at once in
 * the recommender panel or passed to a DialogRecommend for confirmation, whose listener fills the
 * same panel. A failed request or an unsuccessful response changes nothing else.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.response.InviteResponse;
import com.branelia.widget.DialogRecommend;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.ImageProxy;

class InviteCallback extends HttpCallback {
    final RecommendChilerenActivity activity;
    /**
     * True fills the panel without asking, and false asks through the dialog first.
     */
    final boolean applyDirectly;

    InviteCallback(RecommendChilerenActivity recommendchilerenactivity, boolean flag) {
        this.activity = recommendchilerenactivity;
        this.applyDirectly = flag;
    }

    public void applyInvite(InviteResponse inviteresponse) {
        activity.showLoading(false);
        if (inviteresponse.isSuccess()) {
            // This is stored before either branch because DialogRecommendResultListener and both
            // space click listeners read inviteModel later.
            activity.inviteModel = inviteresponse.inviteinfo;
            if (applyDirectly) {
                // Clears the input and swaps the input row for the display row, then fills in
                // code, name and avatar.
                activity.childIdInput.setText("");
                activity.inputLayout.setVisibility(View.GONE);
                activity.showLayout.setVisibility(View.VISIBLE);
                activity.inputLine.setVisibility(View.GONE);
                activity.childIdText.setText(inviteresponse.inviteinfo.invitecode);
                activity.childNameText.setText(inviteresponse.inviteinfo.invitename);
                if (activity.inviteModel.viplevel > 0) {
                    activity.vipIconLayout.setVisibility(View.VISIBLE);
                    activity.avatarView.setVisibility(View.GONE);
                    ImageProxy.displayAvatar(activity.vipAvatar, activity.inviteModel.photo);
                    activity.setVipLevel(activity.inviteModel.viplevel, activity.inviteModel.sex, activity.crownIcon);
                } else {
                    activity.vipIconLayout.setVisibility(View.GONE);
                    activity.avatarView.setVisibility(View.VISIBLE);
                    ImageProxy.displayAvatar(activity.avatarView, activity.inviteModel.photo);
                }
            } else {
                (new DialogRecommend(activity, activity.showId, inviteresponse.inviteinfo, new DialogRecommendResultListener(this))).show();
            }
        }
    }

    public void handleInviteFailure(InviteResponse inviteresponse, Throwable throwable) {
        activity.showLoading(false);
    }

    public void onFailed(Object obj, Throwable throwable) {
        handleInviteFailure((InviteResponse) obj, throwable);
    }

    public void onSuccess(Object obj) {
        applyInvite((InviteResponse) obj);
    }
}
