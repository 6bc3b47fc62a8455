package com.branelia.events;

import com.branelia.event.EventBus;

/**
 * Posts onto the app's {@link EventBus}.
 */
public final class NotificationCenter {
	private NotificationCenter() {
	}

	public static void post(Class<?> key, Object data) {
		EventBus.post(key, data);
	}
}
