/*
 * Reloads the waiting-task list from the start whenever an EventListener event arrives, for
 * example after a task is handled. The posted value is cast to Boolean but otherwise unused.
 */
package com.branelia.library;

import com.branelia.event.EventListener;

class WaitingTaskEventListener implements EventListener {
	final GroupWaitingTaskActivity activity;

	WaitingTaskEventListener(GroupWaitingTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void notify(Object data) {
		refresh((Boolean) data);
	}

	public void refresh(Boolean data){
		activity.loadTasks(true);
	}

}
