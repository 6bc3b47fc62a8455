/*
 * A Runnable that StatsReporter.reportLaunch posts 3 s after a launch. It adds login status,
 * money, location and VIP days to the launch parameters and queues them as an "in" event. It then
 * clears the reporter's enabled flag, so later reportLaunch calls schedule nothing.
 */
package com.branelia.analytics;

import com.branelia.AppState;
import com.branelia.utility.ConnectionUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;

import java.util.HashMap;

class ReportTask implements Runnable
{
	final StatsReporter reporter;
	final HashMap params;
	final BaseFragmentActivity activity;
	
	ReportTask(StatsReporter reporter, HashMap params, BaseFragmentActivity activity)
	{
		this.reporter = reporter;
		this.params = params;
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		// Reads login state when the task runs, not when reportLaunch was called, so a login
		// finished within the 3 s delay reports "on".
		String status = AppState.getInstance().isLoggedIn() ? "on" : "off";
		params.put(StatsKeys.statusKey, status);
		
		// The money key is added only when there is a user and guaMoney is non-null; otherwise the
		// key is absent rather than empty.
		if (AppState.getInstance().getCurrentUser() != null && AppState.getInstance().getCurrentUser().guaMoney != null)
        {
			params.put(StatsKeys.moneyKey, AppState.getInstance().getCurrentUser().guaMoney + "");
        }
        params.put(StatsKeys.locationKey, "");
        params.put(StatsKeys.vipKey, "" + AppState.getInstance().getVipDaysLeft());
        
        String encodedKey = StatsReporter.getInstance().buildEncodedKey(ConnectionUtils.getUserKey(activity), StatsKeys.inActionName, StatsReporter.getInstance().toQueryString(params));
        
        UploadQueue.getInstance().enqueueUrl(encodedKey);
        
        // Only run clears the flag, so every reportLaunch call made before the first task fires
        // still posts its own task and sends its own "in" event.
        reporter.enabled = false;
	}
}
