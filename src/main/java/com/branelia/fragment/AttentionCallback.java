/*
 * Handles the reply to a follow request sent by FensUserHolder.attend, and marks that holder's row
 * as followed when the server reports success.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class AttentionCallback extends HttpCallback<GyBaseResponse>
{
	final FensUserHolder holder;
	AttentionCallback(FensUserHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onSuccess(GyBaseResponse response)
	{
		// Only a success sets focus to 1, which AttentionClickListener checks to send an unfollow
		// on the next tap; failures leave the row unchanged.
		if (response.isSuccess()) {
			holder.model.focus = 1;
			holder.attentionBtn.setImageResource(R.drawable.children_attentioned);
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable e)
	{
	}
}
