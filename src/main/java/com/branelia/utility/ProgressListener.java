/*
 * A single-method callback that receives a maximum and a current progress value.
 */
package com.branelia.utility;

public interface ProgressListener {
	void onProgress(int max, int progress);
}
