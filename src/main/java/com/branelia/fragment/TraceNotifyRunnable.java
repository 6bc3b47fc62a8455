/*
 * Refreshes the trace list adapter when run, on whatever thread the posting handler uses.
 */
package com.branelia.fragment;

class TraceNotifyRunnable implements Runnable{
	final TraceChildObserver observer;

	TraceNotifyRunnable(TraceChildObserver observer){
		this.observer = observer;
	}

	@Override
	public void run()
	{
		observer.fragment.adapter.notifyDataSetChanged();
	}
}
