package com.branelia.fragment;

class TraceNotifyRunnable implements Runnable{
	final TraceChildObserver observer;

	TraceNotifyRunnable(TraceChildObserver super0){
		observer = super0;
	}

	@Override
	public void run()
	{
		// Posted rather than called so the list is refreshed on the handler's thread.
		observer.fragment.adapter.notifyDataSetChanged();
	}
}
