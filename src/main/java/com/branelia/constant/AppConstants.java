package com.branelia.constant;

import com.branelia.analytics.StatsKeys;

public class AppConstants {
	/**
	 * The page name that page views report as their source after the Moore home.
	 */
	public static final String PAGE_MOORE_HOME = StatsKeys.moerKey;
}
