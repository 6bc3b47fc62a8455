/*
 * Forwards a click to GameThinkLinkFragment.onLinkClick without looking at the view that was
 * clicked.
 */
package com.branelia.fragment;

import android.view.View;

class GameThinkLinkClickListener implements View.OnClickListener
{
	final GameThinkLinkFragment fragment;
	GameThinkLinkClickListener(GameThinkLinkFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.onLinkClick();
	}
}
