/*
 * Finishes an invite request sent from a FansInviteAdapter row: success and failure both hide the
 * owning fragment's loading indicator, and only a response that reports success shows the
 * invite-sent toast.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class FansInviteCallback extends HttpCallback<GyBaseResponse> {
	final FansInviteAdapter adapter;

	FansInviteCallback(FansInviteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(GyBaseResponse response) {
		adapter.fragment.showLoading(false);
		if (response.isSuccess())
			adapter.fragment.showToast(adapter.context.getResources().getString(R.string.group_send_invite_success));
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable e) {
		adapter.fragment.showLoading(false);
	}
}
