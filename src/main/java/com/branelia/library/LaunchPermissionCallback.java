package com.branelia.library;

import com.cyrerex.lib.ui.BasePermissionActivity;

class LaunchPermissionCallback implements BasePermissionActivity.OnPermissionListener {
	final HDLaunchActivity activity;
	LaunchPermissionCallback(HDLaunchActivity activity){
		this.activity = activity;
	}
	public void permissionGranted(int state) {
		// 1 and 2: the permissions are there, so the splash runs; 3: the user refused and left.
		if (state == 3) {
			activity.finish();
		} else {
			activity.setupSplash();
		}
	}
}
