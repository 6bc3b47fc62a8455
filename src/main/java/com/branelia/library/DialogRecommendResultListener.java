/*
 * Reacts to the choice made in the recommender dialog that InviteCallback opens. A result of 0
 * only writes a log line. Any other value shows the confirmed recommender in
 * RecommendChilerenActivity the same way InviteCallback does when it applies directly. It then
 * dispatches a true result to ResultCallback listeners and reports the bind action to
 * StatsReporter.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.event.EventDispatcher;
import com.branelia.event.ResultCallback;
import com.branelia.network.model.InviteModel;
import com.branelia.widget.DialogRecommend;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;

class DialogRecommendResultListener implements DialogRecommend.OnRecommendResult {
    final InviteCallback callback;

    DialogRecommendResultListener(InviteCallback inviteCallback) {
        callback = inviteCallback;
    }

    public void onResult(int i, InviteModel invitemodel) {
        if (i == 0) {
            GyLog.d("取消关闭绑定推荐人Dialog");
        } else {
            callback.activity.childIdInput.setText("");
            callback.activity.inputLayout.setVisibility(View.GONE);
            callback.activity.showLayout.setVisibility(View.VISIBLE);
            callback.activity.inputLine.setVisibility(View.GONE);
            // Code and name come from the model the dialog returns. The VIP level, sex and photo
            // below are read from activity.inviteModel, which InviteCallback set from the response
            // it passed to the dialog.
            callback.activity.childIdText.setText(invitemodel.invitecode);
            callback.activity.childNameText.setText(invitemodel.invitename);
            // A VIP level above zero hides the plain avatar and shows the VIP avatar with its
            // crown; otherwise only the plain avatar is shown.
            if (callback.activity.inviteModel.viplevel > 0) {
                callback.activity.vipIconLayout.setVisibility(View.VISIBLE);
                callback.activity.avatarView.setVisibility(View.GONE);
                ImageProxy.displayAvatar(callback.activity.vipAvatar, callback.activity.inviteModel.photo);
                callback.activity.setVipLevel(callback.activity.inviteModel.viplevel, callback.activity.inviteModel.sex, callback.activity.crownIcon);
            } else {
                callback.activity.vipIconLayout.setVisibility(View.GONE);
                callback.activity.avatarView.setVisibility(View.VISIBLE);
                ImageProxy.displayAvatar(callback.activity.avatarView, callback.activity.inviteModel.photo);
            }
            EventDispatcher.dispatch(ResultCallback.class, Boolean.valueOf(true));
            StatsReporter.getInstance().reportActionType(StatsKeys.BIND_RECOMMENDER);
        }
    }
}
