/*
 * Handles the reply to an unfollow request made from an AttentionViewHolder row, resetting the
 * child's focus to 0 and the button icon on success.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class UnfocusCallback extends HttpCallback {
	final AttentionViewHolder holder;

	UnfocusCallback(AttentionViewHolder attentionviewholder) {
		holder = attentionviewholder;
	}

	public void onUnfocusFailed(GyBaseResponse gybaseresponse, Throwable throwable) {
	}

	public void onUnfocusSuccess(GyBaseResponse gybaseresponse) {
		// Failures and replies that are not a success leave the row showing as followed.
		if (gybaseresponse.isSuccess()) {
			holder.child.focus = 0;
			holder.attentionButton
					.setImageResource(R.drawable.children_add_attention);
		}
	}

	@Override
	public void onFailed(Object obj, Throwable throwable) {
		onUnfocusFailed((GyBaseResponse) obj, throwable);
	}

	@Override
	public void onSuccess(Object obj) {
		onUnfocusSuccess((GyBaseResponse) obj);
	}
}
