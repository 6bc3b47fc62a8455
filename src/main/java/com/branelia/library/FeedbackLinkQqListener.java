/*
 * Logs a stats action for the click, then opens a customer service web page through an ACTION_VIEW
 * intent.
 */
package com.branelia.library;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class FeedbackLinkQqListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackLinkQqListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reported first, so the click counts even if starting the page fails.
		StatsReporter.getInstance().reportActionType(StatsKeys.actionParam94);

		Uri uri = Uri.parse("http://www.support.example/customerservice.html");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
	}
}
