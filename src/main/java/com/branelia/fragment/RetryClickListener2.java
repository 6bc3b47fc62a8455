/*
 * Retry button on the followed-children empty view; it reloads that list from scratch through the
 * callback's fragment.
 */
package com.branelia.fragment;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener
{
	final AttentionListCallback callback;
	RetryClickListener2(AttentionListCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onClick(View v)
	{
		callback.fragment.getDataFromServer(true);
	}
}
