/*
 * Runnable that starts the medal grow-up animation on the notice runnable's activity.
 */
package com.branelia.library;

class GrowUpNoticeHideRunnable implements Runnable {
	final GrowUpNoticeRunnable parent;
	GrowUpNoticeHideRunnable(GrowUpNoticeRunnable parent){
		this.parent = parent;
	}
	public void run() {
		parent.activity.startMedalGrowupAnim();
	}
}
