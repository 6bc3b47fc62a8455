/*
 * Handles the server reply to an add-attention request made from one trace list row, marking that
 * row's child as followed on success.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class AddAttentionCallback extends HttpCallback{
	final TraceItemHolder holder;

	AddAttentionCallback(TraceItemHolder traceitemholder){
		holder = traceitemholder;
	}

	public void onAttendFailed(GyBaseResponse gybaseresponse, Throwable throwable){
	}

	public void onAttendSuccess(GyBaseResponse gybaseresponse){
		// A reply that is not a success leaves focus and the icon as they were, so the row still
		// offers to follow.
		if (gybaseresponse.isSuccess()) {
			holder.childModel.focus = 1;
			holder.attentionButton.setImageResource(R.drawable.children_attentioned);
		}
	}

	@Override
	public void onFailed(Object obj, Throwable throwable){
		onAttendFailed((GyBaseResponse)obj, throwable);
	}

	@Override
	public void onSuccess(Object obj){
		onAttendSuccess((GyBaseResponse)obj);
	}
}
