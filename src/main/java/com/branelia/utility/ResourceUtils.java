/*
 * Reads string resources through the application singleton, so callers need no Context.
 */
package com.branelia.utility;

import com.branelia.BraneliaApp;

public class ResourceUtils {
	public static String getString(int resId) {
		return BraneliaApp.getInstance().getResources().getString(resId);
	}

}
