/*
 * Toggles following for a trace row: focus 1 sends a remove request, any other value sends an add
 * request, and the reply callback updates the row.
 */
package com.branelia.fragment;

import android.view.View;

class AttentionClickListener2 implements android.view.View.OnClickListener{
	final TraceItemHolder holder;

	AttentionClickListener2(TraceItemHolder traceitemholder){
		holder = traceitemholder;
	}

	@Override
	public void onClick(View view){
		if(holder.childModel.focus == 1)
		{
			holder.removeAttention();
			return;
		} else
		{
			holder.addAttention();
			return;
		}
	}
}
