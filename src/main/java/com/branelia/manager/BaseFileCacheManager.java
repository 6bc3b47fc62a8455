package com.branelia.manager;

/**
 * A cache kept as files in one folder.
 */
public abstract class BaseFileCacheManager {

	/**
	 * Empties the cache; returns the number of files deleted.
	 */
	public abstract int clear();
}
