/*
 * Customer-service click handler that reports actionParam94 and then opens a fixed web page
 * through an ACTION_VIEW intent, letting the system pick the app that shows it.
 */
package com.branelia.library;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class GoodListServiceClickListener implements OnClickListener {

	final GoodListActivity activity;

	GoodListServiceClickListener(GoodListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StatsReporter.getInstance().reportActionType(StatsKeys.actionParam94);
		Uri data = Uri.parse("http://www.appvendor.example/customerservice.html");
		Intent intent = new Intent(Intent.ACTION_VIEW, data);
		activity.startActivity(intent);
	}
}
