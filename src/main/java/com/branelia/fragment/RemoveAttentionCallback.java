/*
 * Handles the server reply to a remove-attention request from one trace row, clearing the child's
 * focus and showing the follow icon on success.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class RemoveAttentionCallback extends HttpCallback{
	final TraceItemHolder holder;

	RemoveAttentionCallback(TraceItemHolder traceitemholder){
		holder = traceitemholder;
	}

	@Override
	public void onFailed(Object obj, Throwable throwable){
		onUnattendFailed((GyBaseResponse)obj, throwable);
	}

	@Override
	public void onSuccess(Object obj){
		onUnattendSuccess((GyBaseResponse)obj);
	}

	public void onUnattendFailed(GyBaseResponse gybaseresponse, Throwable throwable){
	}

	public void onUnattendSuccess(GyBaseResponse gybaseresponse){
		// A failed reply, or one that is not a success, keeps the row marked as followed.
		if (gybaseresponse.isSuccess()) {
			holder.childModel.focus = 0;
			holder.attentionButton.setImageResource(R.drawable.children_add_attention);
		}
	}
}
