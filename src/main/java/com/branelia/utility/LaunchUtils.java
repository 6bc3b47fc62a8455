/*
 * Holds one activity between setActivity and launch, and opens the advert passed in its intent.
 */
package com.branelia.utility;

import android.app.Activity;

import com.branelia.activity.AdvertH5Activity;
import com.branelia.network.model.AdvertModel;

/**
 * After the launch screen: opens the splash advert that was tapped, if any.
 */
public class LaunchUtils {
	private static final LaunchUtils instance = new LaunchUtils();
	private Activity activity;

	public static LaunchUtils getInstance() {
		return instance;
	}

	public LaunchUtils setActivity(Activity activity) {
		this.activity = activity;
		return this;
	}

	public void launch() {
		AdvertModel advert = (AdvertModel) activity.getIntent().getSerializableExtra("advert");
		if (advert != null) {
			AdvertH5Activity.openAdvert(activity, advert);
		}
		// The reference is dropped after each launch, so setActivity must be called again before
		// the next one.
		activity = null;
	}
}
