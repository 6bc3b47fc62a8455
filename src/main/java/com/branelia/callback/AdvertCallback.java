package com.branelia.callback;

/**
 * Takes a key and value read from a shared page's url.
 */
public interface AdvertCallback {
	void onHandleShareResult(String key, String value);
}
