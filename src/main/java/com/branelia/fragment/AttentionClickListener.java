/*
 * Toggles the follow state of one FensUserHolder row: when the model's focus is 1 it sends an
 * unfollow request, and for any other value it sends a follow request.
 */
package com.branelia.fragment;

import android.view.View;

class AttentionClickListener implements View.OnClickListener
{
	final FensUserHolder holder;
	AttentionClickListener(FensUserHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		if (holder.model.focus == 1)
			holder.unattend();
		else
			holder.attend();
	}
}
