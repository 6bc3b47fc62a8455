/*
 * Takes a screenshot through the fragment's screenshotHelper, passing the activity that hosts the
 * fragment at the time of the click.
 */
package com.branelia.fragment;

import android.view.View;

class ScreenshotClickListener implements View.OnClickListener
{
	final GameThinkLinkBaseFragment fragment;
	ScreenshotClickListener(GameThinkLinkBaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.screenshotHelper.screenshot(fragment.getActivity());
	}
}
