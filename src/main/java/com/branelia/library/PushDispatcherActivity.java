package com.branelia.library;

import android.os.Bundle;

import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * Opened from a push notification that names a link ("url"): hands the link on to whatever shows
 * it, and closes. It shows nothing itself.
 */
public class PushDispatcherActivity extends BaseFragmentActivity {

	String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("url");
		getHandler().post(new PushDispatchRunnable(this));
	}
}
