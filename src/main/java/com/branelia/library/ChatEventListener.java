/*
 * Reloads chat messages with loadMessages(true) when an event of type 10 arrives, but only while
 * the chat activity is the top tracked activity. Null events are ignored.
 */
package com.branelia.library;

import com.branelia.event.ChatMessageObserver;
import com.branelia.event.EventMessage;
import com.branelia.utility.ActivityTracker;

class ChatEventListener implements ChatMessageObserver {
	final ChatActivity activity;
	ChatEventListener(ChatActivity activity) {
		this.activity = activity;
	}

	public void onEvent(EventMessage eventMessage) {
		if (eventMessage != null && eventMessage.type == 10 && ActivityTracker.getInstance().getTopActivity() == this.activity) {
			this.activity.loadMessages(true);
		}
	}

	@Override
	public void notify(Object obj) {
		// The generic observer entry point casts its payload to EventMessage, so any other payload
		// type throws ClassCastException.
		onEvent((EventMessage) obj);
	}
}
