package com.branelia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class CustomerServiceClickListener implements View.OnClickListener {
	final FeedbackFragment fragment;

	CustomerServiceClickListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The tap is reported for analytics before the page opens in an external viewer.
		StatsReporter.getInstance().reportActionType(StatsKeys.actionParam94);

		Uri uri = Uri.parse("http://www.support.example/customerservice.html");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// This needs an app that can view the URL; otherwise startActivity throws
		// ActivityNotFoundException.
		fragment.startActivity(intent);
	}
}
