package com.branelia.ytx;

/**
 * Gets the call states that YtxManager reports (codes in YtxManager.onEvent).
 */
public interface HDVideoCallListener {
	void onEvent(int eventType, int event, Object extra);
}
