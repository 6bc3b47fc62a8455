package com.branelia.event;

/**
 * Posts onto the app's {@link EventBus}.
 */
public final class EventDispatcher {
	private EventDispatcher() {
	}

	public static void dispatch(Class<?> key, Object data) {
		EventBus.post(key, data);
	}

	public static void post(Class<?> key, Object data) {
		EventBus.post(key, data);
	}
}
