/*
 * Holds the cover image of one trends cell; injectViews fills coverView from its resource id
 * annotation and must run before the adapter sets the image.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class TrendsItemHolder {
	final TrendsAdapter adapter;
	@ResId(R.id.trends_cover)
	ImageView coverView;

	TrendsItemHolder(TrendsAdapter trendsadapter) {
		adapter = trendsadapter;
	}

	final void injectViews(View view)
	{
		Injector.inject(this, view);
	}
}
