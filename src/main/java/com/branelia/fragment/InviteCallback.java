/*
 * Ends an invite request from InviteChildrenAdapter: loading is hidden on every outcome, and a
 * confirmation toast appears only when the response reports success.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class InviteCallback extends HttpCallback<GyBaseResponse>
{
	final InviteChildrenAdapter adapter;
	InviteCallback(InviteChildrenAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(GyBaseResponse response)
	{
		adapter.fragment.showLoading(false);
		// A reply that is not a success shows no message.
		if (response.isSuccess())
			adapter.fragment.showToast(adapter.context.getResources().getString(R.string.group_send_invite_success));
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable e)
	{
		adapter.fragment.showLoading(false);
	}
}
