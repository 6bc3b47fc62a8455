/*
 * Resends GameThinkLinkBaseFragment's game request whenever its view is clicked.
 */
package com.branelia.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener
{
	final GameThinkLinkBaseFragment fragment;
	ReloadClickListener(GameThinkLinkBaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.sendGameRequest();
	}
}
