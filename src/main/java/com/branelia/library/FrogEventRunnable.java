/*
 * Runnable that asks HDFrogEventFragment to request its welcome data when it runs.
 */
package com.branelia.library;

import com.branelia.fragment.HDFrogEventFragment;

class FrogEventRunnable implements Runnable {
	final ClassListCallback3 parent;
	FrogEventRunnable(ClassListCallback3 parent){
		this.parent = parent;
	}
	public void run() {
		HDFrogEventFragment.requestWelcomeData();
	}
}
