package com.branelia.event;

/**
 * Posts onto the app's {@link EventBus}.
 */
public final class EventCenter {
	private EventCenter() {
	}

	public static void post(Class<?> key, Object data) {
		EventBus.post(key, data);
	}
}
