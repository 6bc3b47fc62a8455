/*
 * Finishes a wish publish from AddWishBookStep2Fragment. Loading is hidden on every reply. On
 * success it shows a toast, posts a PublishFinishRunnable on the fragment's handler 500 ms later,
 * and reports a PUBLISH_WISH action with the wish title.
 */
package com.branelia.fragment;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class PublishWishCallback extends HttpCallback<GyBaseResponse>
{
	final AddWishBookStep2Fragment fragment;
	
	PublishWishCallback(AddWishBookStep2Fragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(GyBaseResponse response)
	{
		fragment.showLoading(false);
		if (response.isSuccess())
		{
			fragment.showToast(R.string.publish_wish_success);
			fragment.getHandler().postDelayed(new PublishFinishRunnable(this),
					500L);
			StatsReporter.getInstance().reportAction(StatsKeys.PUBLISH_WISH, fragment.wishBook.title);
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable e)
	{
		// A failure only hides loading and shows no message.
		fragment.showLoading(false);
	}
}
