/*
 * When run, calls loadData with both flags false, unlike the pull gestures.
 */
package com.branelia.fragment;

class TraceRefreshRunnable implements Runnable{
	final TraceFragment fragment;

	TraceRefreshRunnable(TraceFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.loadData(false, false);
	}
}
