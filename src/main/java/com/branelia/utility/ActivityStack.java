package com.branelia.utility;

import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * The newest live screen, under the name the call manager uses.
 */
public class ActivityStack {
	private static final ActivityStack instance = new ActivityStack();

	public static ActivityStack getInstance() {
		return instance;
	}

	public BaseFragmentActivity getTopActivity() {
		return ActivityTracker.getInstance().getTopActivity();
	}
}
