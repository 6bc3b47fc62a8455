/*
 * Retry button on the fans empty view; it reloads the list from scratch through the callback's
 * fragment.
 */
package com.branelia.fragment;

import android.view.View;

class FansRetryListener implements View.OnClickListener
{
	final FansListCallback callback;
	FansRetryListener(FansListCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onClick(View v)
	{
		callback.fragment.getDataFromServer(true);
	}
}
