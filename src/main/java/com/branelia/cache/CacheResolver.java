package com.branelia.cache;

import com.cyrerex.lib.utils.Md5Utils;

/**
 * Where a downloaded file is kept: the folder, then the md5 of its url with ".dat", the same name
 * the video cache uses. The folder must end with a separator.
 */
public class CacheResolver {

	public static String getCachePath(String dir, String url) {
		return dir + Md5Utils.getMd5(url) + ".dat";
	}

	public static String resolve(String dir, String url) {
		return getCachePath(dir, url);
	}

	public static String resolvePath(String dir, String url) {
		return getCachePath(dir, url);
	}
}
