package com.branelia.widget;

/**
 * Told when a game's think-link dialog has been closed.
 */
public interface MyCallBack {
	void onCallBack();
}
