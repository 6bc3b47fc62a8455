/*
 * A single-method callback that takes no arguments and returns nothing.
 */
package com.branelia.utility;

public interface OnAudioDoneListener {
	void onAudioDone();
}
