/*
 * Retries a failed fresh visitor load by calling loadData with true, true, the same arguments as a
 * pull-down refresh.
 */
package com.branelia.fragment;

import android.view.View;

class VisitorRetryClickListener implements android.view.View.OnClickListener{
	final VisitorListCallback callback;

	VisitorRetryClickListener(VisitorListCallback callback){
		this.callback = callback;
	}

	@Override
	public void onClick(View view)
	{
		callback.fragment.loadData(true, true);
	}
}
