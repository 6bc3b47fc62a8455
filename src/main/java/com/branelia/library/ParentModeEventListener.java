/*
 * Observes chat event messages and switches on parent-mode indicators by message type. Type 10
 * shows commentPoint, 502 shows fansNewFlag and 501 shows fansNewMark. Type 504 sets the menu's
 * group red point and redraws the list. A null message changes nothing, and notify casts its
 * argument to EventMessage first.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.event.ChatMessageObserver;
import com.branelia.event.EventMessage;

class ParentModeEventListener implements ChatMessageObserver {
	final ParentModeActivity activity;

	ParentModeEventListener(ParentModeActivity activity) {
		this.activity = activity;
	}

	public void handleEvent(EventMessage message) {
		if (message != null && message.type == 10) {
			activity.commentPoint.setVisibility(View.VISIBLE);
		}
		if (message != null && message.type == 502) {
			activity.fansNewFlag.setVisibility(View.VISIBLE);
		}
		if (message != null && message.type == 504) {
			activity.listAdapter.setGroupRedPoint(true);
			activity.listAdapter.notifyDataSetChanged();
		}
		if (message != null && message.type == 501) {
			activity.fansNewMark.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void notify(Object obj) {
		EventMessage message = (EventMessage) obj;
		handleEvent(message);
	}
}
