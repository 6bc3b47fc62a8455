package com.branelia.utility;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.branelia.BraneliaApp;
import com.cyrerex.lib.ui.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's screens: the live ones in start order, and the one in front.
 * It registers itself with the application when first created.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
	private static ActivityTracker instance;
	private final List<BaseFragmentActivity> activities = new ArrayList<BaseFragmentActivity>();
	private BaseFragmentActivity currentActivity;

	public static synchronized ActivityTracker getInstance() {
		if (instance == null) {
			instance = new ActivityTracker();
			BraneliaApp.getInstance().registerActivityLifecycleCallbacks(instance);
		}
		return instance;
	}

	/**
	 * The resumed activity, or null while none is in front.
	 */
	public BaseFragmentActivity getCurrentActivity() {
		return currentActivity;
	}

	public BaseFragmentActivity getForegroundActivity() {
		return currentActivity;
	}

	/**
	 * The newest live activity, or null when none is left.
	 */
	public BaseFragmentActivity getTopActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		if (activity instanceof BaseFragmentActivity) {
			activities.add((BaseFragmentActivity) activity);
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
		if (activity instanceof BaseFragmentActivity) {
			currentActivity = (BaseFragmentActivity) activity;
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		if (currentActivity == activity) {
			currentActivity = null;
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}
}
