/*
 * Applies an invite-info response to the parent-mode menu. On success, the recommend row text is
 * set to the inviter name, or to the adapter's fallback when inviteinfo is absent. Its red point
 * shows only when redShow equals 1, and the list is then redrawn. A failed request leaves the menu
 * unchanged.
 */
package com.branelia.library;

import com.branelia.network.response.ShowInviteResponse;
import com.cyrerex.lib.http.HttpCallback;

class ParentModeInviteCallback extends HttpCallback {
	final ParentModeActivity activity;

	ParentModeInviteCallback(ParentModeActivity activity) {
		this.activity = activity;
	}

	public void handleInvite(ShowInviteResponse response) {
		if (response.isSuccess()) {
			if (response.inviteinfo != null) {
				activity.listAdapter.setRecommendText(response.inviteinfo.invitename);
			} else {
				activity.listAdapter.setRecommendText(null);
			}
			activity.listAdapter.setRecommendRedPoint(response.redShow == 1);
			activity.listAdapter.notifyDataSetChanged();
		}
	}

	public void handleInviteError(ShowInviteResponse response, Throwable e) {
	}

	@Override
	public void onSuccess(Object obj) {
		ShowInviteResponse response = (ShowInviteResponse) obj;
		handleInvite(response);
	}

	@Override
	public void onFailed(Object obj, Throwable e) {
		ShowInviteResponse response = (ShowInviteResponse) obj;
		handleInviteError(response, e);
	}
}
