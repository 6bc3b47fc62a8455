package com.branelia.cache;

/**
 * The download locations under the name the listen mode service uses.
 */
public class LocalPathResolver extends CacheResolver {

	public static String getLocalPath(String dir, String url) {
		return getCachePath(dir, url);
	}
}
