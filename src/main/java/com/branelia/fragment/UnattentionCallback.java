/*
 * Handles the reply to an unfollow request from FensUserHolder.unattend, and returns that row to
 * the not-followed state on success.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class UnattentionCallback extends HttpCallback<GyBaseResponse>
{
	final FensUserHolder holder;
	UnattentionCallback(FensUserHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onSuccess(GyBaseResponse response)
	{
		// Setting focus to 0 makes the next tap send a follow; failures change nothing.
		if (response.isSuccess()) {
			holder.model.focus = 0;
			holder.attentionBtn.setImageResource(R.drawable.children_add_attention);
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable e)
	{
	}
}
